package app.sync;

import com.garnoro.close.sa.api.facade.SmartAccessApiFacade;

public final class SmartAccessProvider implements dh.a_2 {

    /**
     * Field names do not match their element types; the declared generic types are what each
     * provider actually supplies.
     */
    public final dh.a_2<AppUserService> sessionProvider;
    public final dh.a_2<ChatSyncManager> accountProvider;
    public final dh.a_2<ChatStorage> profileProvider;
    public final dh.a_2<ShowService> preferencesProvider;
    public final dh.a_2<CryptoUtil> storageProvider;
    public final dh.a_2<SmartAccessApiFacade> facadeProvider;

    public SmartAccessProvider(dh.a_2 sessionProvider, dh.a_2 accountProvider, dh.a_2 profileProvider, dh.a_2 preferencesProvider, dh.a_2 facadeProvider) {
        // The crypto provider is the shared holder instance, not a constructor argument, so
        // callers pass only five providers.
        SimpleServiceProvider cryptoProvider = SimpleServiceProvider.SimpleServiceHolder.instance;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.profileProvider = profileProvider;
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = cryptoProvider;
        this.facadeProvider = facadeProvider;
    }

    /**
     * Each call builds a new SmartAccessService, pulling one fresh value from every provider in
     * constructor-argument order.
     */
    @Override public final Object get() {
        AppUserService session = sessionProvider.get();
        ChatSyncManager account = accountProvider.get();
        ChatStorage profile = this.profileProvider.get();
        ShowService preferences = this.preferencesProvider.get();
        CryptoUtil crypto = this.storageProvider.get();
        SmartAccessApiFacade apiFacade = this.facadeProvider.get();
        return new SmartAccessService(session, account, profile, preferences, crypto, apiFacade);
    }
}
