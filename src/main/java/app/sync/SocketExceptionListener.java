/*
 * Socket listener that reports a server error payload to the exception log.
 */
package app.sync;

import com.garnoro.close.utils.LogForCrashlyticsException;

import org.json.JSONObject;

import app.util.AppLog;

public final class SocketExceptionListener implements io.socket.emitter.Emitter.Listener {
    @Override
    public final void call(Object[] args) {
        Object first = args[0];
        JSONObject object;
        if (first instanceof JSONObject) {
            object = (JSONObject) first;
        } else {
            object = null;
        }
        // optString returns an empty string when the key is missing, while a non-JSON first
        // argument yields the text "null".
        String message = object != null ? object.optString("error_message") : null;
        AppLog.logException(new LogForCrashlyticsException("Socket IO has an exception:" + message, null));
    }
}
