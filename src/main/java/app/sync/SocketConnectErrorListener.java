/*
 * Socket listener that logs the message of a connect error.
 */
package app.sync;

import app.util.AppLog;

public final class SocketConnectErrorListener implements io.socket.emitter.Emitter.Listener {
    @Override
    public final void call(Object[] args) {
        // Expects at least one argument; if it is not an Exception, the logged text ends in
        // "null".
        Object first = args[0];
        Throwable error;
        if (first instanceof Exception) {
            error = (Exception) first;
        } else {
            error = null;
        }
        String message = error != null ? error.getMessage() : null;
        AppLog.log("Socket IO has a connect error:" + message);
    }
}
