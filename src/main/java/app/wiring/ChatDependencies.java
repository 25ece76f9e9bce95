/*
 * Groups an executor, client, item action listener and sync guard into one object whose final
 * fields are set once in the constructor.
 */
package app.wiring;

import guard.SyncGuard;
import store.Client;

import java.util.concurrent.Executor;

public final class ChatDependencies {
    public final Executor executor;

    public final Client client;

    public final ItemActionListener store;

    public final SyncGuard authenticator;

    public ChatDependencies(Executor executor, Client client, ItemActionListener store, SyncGuard authenticator) {
        this.executor = executor;
        this.client = client;
        this.store = store;
        this.authenticator = authenticator;
    }
}
