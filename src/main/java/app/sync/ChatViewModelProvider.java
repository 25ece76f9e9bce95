package app.sync;

import android.app.Application;

import com.garnoro.close.api.facade.ChatMessageApiFacade;

import app.analytics.Tracker;
import app.dao.AccountDao;
import config.RemoteConfig;
import javax.inject.Provider;

/**
 * Factory that builds a new ChatMessageService on every get(); it does not cache instances.
 */
public final class ChatViewModelProvider implements a_2 {
	/**
	 * Field names do not match the types they carry (for example analyticsProvider supplies
	 * RemoteConfig); go by the generic type.
	 */
	public final a_2<Application> applicationProvider;
	public final a_2<ShopProductRepository> cacheProvider;
	public final a_2<Tracker> reportProvider;
	public final a_2<AccountDao> repositoryProvider;
	public final a_2<ImageService> localRepoProvider;
	public final a_2<SmartAccessService> profileProvider;
	public final a_2<AppUserService> authProvider;
	public final a_2<ShowService> syncProvider;
	public final a_2<SocketService> messageProvider;
	public final a_2<ChatSyncManager> managerProvider;
	public final a_2<ChatSocketState> mediaProvider;
	public final a_2<SurveyRepository> sessionProvider;
	public final a_2<ChatSummary> storeProvider;
	public final a_2<TimetableRepository> notificationProvider;
	public final a_2<PurchasedItemStore> settingsProvider;
	public final a_2<ChatMessageApiFacade> chatFacadeProvider;
	public final a_2<RemoteConfig> analyticsProvider;

	/**
	 * Parameter order differs from field declaration order; callers must pass providers in this
	 * positional order.
	 */
	public ChatViewModelProvider(a_2<Application> provider, a_2<AccountDao> provider2, a_2<ChatMessageApiFacade> provider3, a_2<ChatSyncManager> provider4, a_2<ImageService> provider5, a_2<PurchasedItemStore> provider6, a_2<ShopProductRepository> provider7, a_2<ShowService> provider8, a_2<SurveyRepository> provider9, a_2<TimetableRepository> provider10, a_2<AppUserService> provider11, a_2<SmartAccessService> provider12, a_2<ChatSocketState> provider13, a_2<SocketService> provider14, a_2<ChatSummary> provider15, a_2<Tracker> provider16, a_2<RemoteConfig> provider17) {
		this.applicationProvider = provider;
		this.repositoryProvider = provider2;
		this.chatFacadeProvider = provider3;
		this.managerProvider = provider4;
		this.localRepoProvider = provider5;
		this.settingsProvider = provider6;
		this.cacheProvider = provider7;
		this.syncProvider = provider8;
		this.sessionProvider = provider9;
		this.notificationProvider = provider10;
		this.authProvider = provider11;
		this.profileProvider = provider12;
		this.mediaProvider = provider13;
		this.messageProvider = provider14;
		this.storeProvider = provider15;
		this.reportProvider = provider16;
		this.analyticsProvider = provider17;
	}

	public final Object get() {
		// Argument order must match the ChatMessageService constructor exactly; all sixteen
		// dependencies are resolved on each call.
		ChatMessageService chatMessageService = new ChatMessageService((Application)this.applicationProvider.get(), (AccountDao) this.repositoryProvider.get(), (ChatMessageApiFacade) this.chatFacadeProvider.get(), (ChatSyncManager) this.managerProvider.get(), (ImageService) this.localRepoProvider.get(), (PurchasedItemStore) this.settingsProvider.get(), (ShopProductRepository) this.cacheProvider.get(), (ShowService) this.syncProvider.get(), (SurveyRepository) this.sessionProvider.get(), (TimetableRepository) this.notificationProvider.get(), (AppUserService) this.authProvider.get(), (SmartAccessService) this.profileProvider.get(), (ChatSocketState) this.mediaProvider.get(), (SocketService) this.messageProvider.get(), (ChatSummary) this.storeProvider.get(), (Tracker) this.reportProvider.get());
		// RemoteConfig is injected as a field after construction, so it is still null while the
		// ChatMessageService constructor runs.
		chatMessageService.remoteConfig = (RemoteConfig) this.analyticsProvider.get();
		return chatMessageService;
	}
}
