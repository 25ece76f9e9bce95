/*
 * Socket listener that marks the shared socket state as disconnected and logs it.
 */
package app.sync;

import app.util.AppLog;

public final class SocketDisconnectListener implements io.socket.emitter.Emitter.Listener {
    public final ChatSocketState socketClient;
    public SocketDisconnectListener(final ChatSocketState socketClient) {
        this.socketClient = socketClient;
    }
    @Override
    public final void call(Object[] args) {
        // Posts false so observers of the state see the disconnection.
        socketClient.getStateLiveData().postValue(Boolean.FALSE);
        AppLog.log("Socket IO is disconnected");
    }
}
