/*
 * Notified with a result on open and on removal, and without data on close and error.
 */
package app.listen;

public interface ResultListener {
	void onOpen(data.Results.Result result);
	void onClose();
	void onError();
	void onRemove(data.Results.Result result);
}
