/*
 * Two notifications with no data, one for success and one for failure.
 */
package app.listen;

public interface Callback {

	public void onDone();
	public void onFail();

}
