/*
 * On each get(), pulls six dependencies and returns a new SmartAccessService built from them in
 * constructor order. The CryptoUtil always comes from the shared SimpleServiceProvider, so callers
 * pass only the other five providers.
 */
package app.sync;

import app.util.CryptoUtil;
import com.garnoro.close.sa.api.facade.SmartAccessApiFacade;

public final class SmartAccessProvider implements javax.inject.Provider {

    public final javax.inject.Provider<AppUserService> sessionProvider;
    public final javax.inject.Provider<ChatSyncManager> accountProvider;
    public final javax.inject.Provider<ChatStorageService> profileProvider;
    public final javax.inject.Provider<ShowService> preferencesProvider;
    public final javax.inject.Provider<CryptoUtil> storageProvider;
    public final javax.inject.Provider<SmartAccessApiFacade> facadeProvider;

    /**
     * The parameters are raw Providers assigned to typed fields, so a provider of the wrong type
     * is only detected when get() unboxes its value and throws ClassCastException.
     */
    public SmartAccessProvider(javax.inject.Provider sessionProvider, javax.inject.Provider accountProvider, javax.inject.Provider profileProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider facadeProvider) {
        // Each get() therefore receives a fresh CryptoUtil.
        SimpleServiceProvider cryptoProvider = SimpleServiceProvider.SimpleServiceHolder.instance;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.profileProvider = profileProvider;
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = cryptoProvider;
        this.facadeProvider = facadeProvider;
    }

    /**
     * The order of the get() calls matches the SmartAccessService constructor arguments.
     */
    @Override public final Object get() {
        AppUserService session = sessionProvider.get();
        ChatSyncManager account = accountProvider.get();
        ChatStorageService profile = this.profileProvider.get();
        ShowService preferences = this.preferencesProvider.get();
        CryptoUtil crypto = this.storageProvider.get();
        SmartAccessApiFacade apiFacade = this.facadeProvider.get();
        return new SmartAccessService(session, account, profile, preferences, crypto, apiFacade);
    }
}
