/*
 * Keeps a PropertyRecord and a Handler bound to the main looper, so anything posted to it runs on
 * the UI thread.
 */
package review;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

@SuppressLint({"RestrictedApi"})
public final class ReviewDispatcher {
	public final PropertyRecord manager;
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ReviewDispatcher(PropertyRecord propertyRecord) {
		this.manager = propertyRecord;
	}
}
