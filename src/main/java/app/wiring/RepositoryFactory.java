/*
 * Builds a MainRepository on demand from nine value providers. Seven come from the constructor,
 * while the cache and preferences sources are fixed to module-level holder instances and cannot be
 * substituted by callers. Each get call resolves every provider once and passes the values in the
 * order MainRepository's constructor takes them.
 */
package app.wiring;

import android.content.Context;

import backend.ServiceRegistry;
import factory.ProvisionFactory;
import guard.SyncGuard;
import inject.ValueProvider;
import providers.ItemActionListenerProvider;
import storage.CacheModule;
import storage.KeyValueSource;
import storage.PreferencesModule;
import store.Client;
import store.Session;

import java.util.concurrent.Executor;

public final class RepositoryFactory implements ProvisionFactory {
    public final ValueProvider<KeyValueSource> cacheProvider;
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<Executor> executorProvider;
    public final ValueProvider<KeyValueSource> preferencesProvider;
    public final ValueProvider<Client> clientProvider;
    public final ValueProvider<SyncGuard> authProvider;
    public final ValueProvider<ServiceRegistry> serviceProvider;
    public final ValueProvider<ItemActionListener> storeProvider;
    public final ValueProvider<Session> sessionProvider;

    public RepositoryFactory(ValueProvider<Context> contextProvider, ValueProvider<ServiceRegistry> serviceProvider,
                             ValueProvider<Client> clientProvider, ItemActionListenerProvider storeProvider,
                             ValueProvider<Executor> executorProvider, ValueProvider<SyncGuard> authProvider,
                             ValueProvider<Session> sessionProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.authProvider = authProvider;
        // Both key-value sources share the ValueProvider<KeyValueSource> type, so only field and
        // argument order tells cache from preferences; swapping them would still compile.
        this.cacheProvider = CacheModule.Holder.INSTANCE;
        this.preferencesProvider = PreferencesModule.Holder.INSTANCE;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        // A new repository is created per call; whether its dependencies are shared depends on
        // what each provider returns.
        MainRepository mainRepository = new MainRepository(contextProvider.get(), serviceProvider.get(),
                clientProvider.get(), storeProvider.get(), executorProvider.get(), authProvider.get(),
                cacheProvider.get(), preferencesProvider.get(), sessionProvider.get());
        return mainRepository;
    }
}
