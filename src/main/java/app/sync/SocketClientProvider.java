/*
 * Injection provider that returns a new ChatSocketState on every get(), so each caller gets its
 * own socket state.
 */
package app.sync;

public final class SocketClientProvider implements javax.inject.Provider {

    public static final class SocketClientHolder {
        public static final SocketClientProvider instance = new SocketClientProvider();
    }

    @Override public final Object get() {
        return new ChatSocketState();
    }
}
