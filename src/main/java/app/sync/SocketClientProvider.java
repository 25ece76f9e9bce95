package app.sync;

/**
 * Only the holder instance is shared; each get() still returns a new ChatSocketState.
 */
public final class SocketClientProvider implements dh.a_2 {

    public static final class SocketClientHolder {
        public static final SocketClientProvider instance = new SocketClientProvider();
    }

    @Override public final Object get() {
        return new ChatSocketState();
    }
}
