/*
 * Handler subclass that only forwards to the base constructors, binding its messages to the given
 * Looper and optionally to a callback.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

import callback.HandlerCallback;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, HandlerCallback handlerCallback) {
        super(looper, handlerCallback);
    }
}
