package app.sync;

import android.app.Application;

import com.garnoro.close.api.facade.ChatApiFacade;

import app.dao.AccountDao;
import app.dao.CartDao;
import app.dao.LogDao;
import app.dao.OrderDao;

/**
 * Builds a new ChatSyncManager from eight providers on every get().
 */
public final class ChatModuleProvider implements dh.a_2 {

    /**
     * Field names do not describe their contents; the generic types show what each provider really
     * supplies, such as CartDao behind userDataProvider.
     */
    public final dh.a_2<Application> applicationProvider;
    public final dh.a_2<CartDao> userDataProvider;
    public final dh.a_2<ChatApiFacade> chatFacadeProvider;
    public final dh.a_2<LogDao> chatSettingsProvider;
    public final dh.a_2<OrderDao> chatStateProvider;
    public final dh.a_2<AccountDao> chatHistoryProvider;
    public final dh.a_2<PurchasedItemStore> chatListProvider;
    public final dh.a_2<ImageService> chatStorageProvider;

    public ChatModuleProvider(dh.a_2<Application> applicationProvider, dh.a_2<CartDao> userDataProvider, dh.a_2<ChatApiFacade> chatFacadeProvider, dh.a_2<LogDao> chatSettingsProvider, dh.a_2<OrderDao> chatStateProvider, dh.a_2<AccountDao> chatHistoryProvider, dh.a_2<PurchasedItemStore> chatListProvider, dh.a_2<ImageService> chatStorageProvider) {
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
     * The providers are read in the order the ChatSyncManager constructor takes them; keep that
     * order when adding a dependency.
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
