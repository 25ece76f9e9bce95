package app.wiring;

import android.content.Context;

import backend.ServiceRegistry;
import factory.ProvisionFactory;
import guard.SyncGuard;
import javax.inject.Provider;
import providers.ItemActionListenerProvider;
import storage.CacheModule;
import storage.KeyValueSource;
import storage.PreferencesModule;
import store.Client;
import store.Session;

import java.util.concurrent.Executor;

/**
 * Builds a new MainRepository on every get; cache and preference sources always come from fixed
 * module singletons, not from the caller.
 */
public final class RepositoryFactory implements ProvisionFactory {
    public final Provider<KeyValueSource> cacheProvider;
    public final Provider<Context> contextProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<KeyValueSource> preferencesProvider;
    public final Provider<Client> clientProvider;
    public final Provider<SyncGuard> authProvider;
    public final Provider<ServiceRegistry> serviceProvider;
    public final Provider<ItemActionListener> storeProvider;
    public final Provider<Session> sessionProvider;

    public RepositoryFactory(Provider<Context> contextProvider, Provider<ServiceRegistry> serviceProvider,
                             Provider<Client> clientProvider, ItemActionListenerProvider storeProvider,
                             Provider<Executor> executorProvider, Provider<SyncGuard> authProvider,
                             Provider<Session> sessionProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.authProvider = authProvider;
        // These two are not taken from the constructor.
        this.cacheProvider = CacheModule.Holder.INSTANCE;
        this.preferencesProvider = PreferencesModule.Holder.INSTANCE;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the MainRepository constructor.
        MainRepository mainRepository = new MainRepository(contextProvider.get(), serviceProvider.get(),
                clientProvider.get(), storeProvider.get(), executorProvider.get(), authProvider.get(),
                cacheProvider.get(), preferencesProvider.get(), sessionProvider.get());
        return mainRepository;
    }
}
