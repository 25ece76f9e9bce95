package app.wiring;

import android.app.Application;

import app.sync.TemplateEngine;
import app.sync.ChatStorageService;
import app.sync.ChatSyncManager;
import app.util.CryptoUtil;
import factory.ProvisionFactory;
import guard.SyncGuard;
import javax.inject.Provider;
import store.Client;

import java.util.concurrent.Executor;

/**
 * One provider for two products; the selector decides how the four providers are cast.
 */
public final class DependencyProvider implements ProvisionFactory, Provider {
    public final int switching_field;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    public DependencyProvider(
            Provider firstProvider,
            Provider secondProvider,
            Provider thirdProvider,
            Provider fourthProvider,
            int switching_field) {
        this.switching_field = switching_field;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    // switching_field 0 builds ChatDependencies; any other value builds a ChatRepository.
    @Override
    public final Object get() {
        Object result;
        switch (switching_field) {
            case 0:
                // With selector 0 the providers must yield executor, client, store and guard, in
                // that order.
                result = new ChatDependencies(
                        (Executor) firstProvider.get(),
                        (Client) secondProvider.get(),
                        (ItemActionListener) thirdProvider.get(),
                        (SyncGuard) fourthProvider.get());
                break;
            default:
                // Any other selector expects application, sync manager, storage and crypto in the
                // same slots.
                result = new TemplateEngine(
                        (Application) firstProvider.get(),
                        (ChatSyncManager) secondProvider.get(),
                        (ChatStorageService) thirdProvider.get(),
                        (CryptoUtil) fourthProvider.get());
                break;
        }
        return result;
    }
}
