/*
 * Socket listener that marks the shared socket state as connected and logs it.
 */
package app.sync;

import app.util.AppLog;

public final class SocketConnectListener implements io.socket.emitter.Emitter.Listener {
    public final ChatSocketState socketClient;
    public SocketConnectListener(final ChatSocketState socketClient) {
        this.socketClient = socketClient;
    }
    @Override
    public final void call(Object[] args) {
        // postValue can be called from a non-main thread, where setValue is not allowed.
        socketClient.getStateLiveData().postValue(Boolean.TRUE);
        AppLog.log("Socket IO is connected");
    }
}
