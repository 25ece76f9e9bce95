/*
 * Ignores the result code and the Bundle; every result calls c(null) on the stored h_2 object,
 * delivered through the given Handler.
 */
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import p9.h_2;

public final class ReviewResultReceiver extends ResultReceiver {
	public final h_2 callback;

	public ReviewResultReceiver(Handler handler, h_2 callback) {
		super(handler);
		this.callback = callback;
	}

	public final void onReceiveResult(int i, Bundle bundle) {
		this.callback.c(null);
	}
}
