/*
 * On each get(), takes one instance from each of eight providers, in the order of
 * ChatSyncManager's constructor arguments, and returns a new ChatSyncManager. Whether the
 * dependencies are shared or freshly made depends on the providers passed in.
 */
package app.sync;

import android.app.Application;

import com.garnoro.close.api.facade.ChatApiFacade;

import app.dao.AccountDao;
import app.dao.CartDao;
import app.dao.LogDao;
import app.dao.OrderDao;

public final class ChatModuleProvider implements javax.inject.Provider {

    public final javax.inject.Provider<Application> applicationProvider;
    /**
     * The field names do not describe their contents; go by the type parameters. This one supplies
     * the CartDao.
     */
    public final javax.inject.Provider<CartDao> userDataProvider;
    public final javax.inject.Provider<ChatApiFacade> chatFacadeProvider;
    /**
     * Supplies the LogDao.
     */
    public final javax.inject.Provider<LogDao> chatSettingsProvider;
    /**
     * Supplies the OrderDao.
     */
    public final javax.inject.Provider<OrderDao> chatStateProvider;
    /**
     * Supplies the AccountDao.
     */
    public final javax.inject.Provider<AccountDao> chatHistoryProvider;
    /**
     * Supplies the PurchasedItemStore, such as one built by AnalyticsProvider kind 0.
     */
    public final javax.inject.Provider<PurchasedItemStore> chatListProvider;
    public final javax.inject.Provider<ImageService> chatStorageProvider;

    public ChatModuleProvider(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<CartDao> userDataProvider, javax.inject.Provider<ChatApiFacade> chatFacadeProvider, javax.inject.Provider<LogDao> chatSettingsProvider, javax.inject.Provider<OrderDao> chatStateProvider, javax.inject.Provider<AccountDao> chatHistoryProvider, javax.inject.Provider<PurchasedItemStore> chatListProvider, javax.inject.Provider<ImageService> chatStorageProvider) {
        this.applicationProvider = applicationProvider;
        this.userDataProvider = userDataProvider;
        this.chatFacadeProvider = chatFacadeProvider;
        this.chatSettingsProvider = chatSettingsProvider;
        this.chatStateProvider = chatStateProvider;
        this.chatHistoryProvider = chatHistoryProvider;
        this.chatListProvider = chatListProvider;
        this.chatStorageProvider = chatStorageProvider;
    }

    /**
     * Each dependency goes into the ChatSyncManager constructor argument of matching type, so
     * reordering these calls or the arguments must keep the types aligned.
     */
    @Override public final Object get() {
        Application application = this.applicationProvider.get();
        CartDao cartDao = this.userDataProvider.get();
        ChatApiFacade facade = this.chatFacadeProvider.get();
        LogDao logDao = this.chatSettingsProvider.get();
        OrderDao orderDao = this.chatStateProvider.get();
        AccountDao accountDao = this.chatHistoryProvider.get();
        PurchasedItemStore purchasedItemStore = this.chatListProvider.get();
        ImageService imageService = this.chatStorageProvider.get();
        return new ChatSyncManager(application, cartDao, facade, logDao, orderDao, accountDao, purchasedItemStore, imageService);
    }
}
