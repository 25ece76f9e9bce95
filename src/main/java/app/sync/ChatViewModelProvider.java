/*
 * Acts as a javax.inject Provider that builds a new ChatMessageService each time get() is called.
 * The constructor only stores seventeen providers and consults none of them. get() asks each one
 * for a value, passes sixteen of them to the ChatMessageService constructor, and then sets the
 * RemoteConfig on the new instance's remoteConfig field. Nothing is cached, so two get() calls
 * yield two distinct services, each holding whatever the providers returned at that moment.
 */
package app.sync;

import android.app.Application;

import com.garnoro.close.api.facade.ChatMessageApiFacade;

import app.analytics.Tracker;
import app.dao.AccountDao;
import config.RemoteConfig;
import javax.inject.Provider;

public final class ChatViewModelProvider implements Provider {
	/**
	 * Fields are matched to constructor slots by their generic type; the names alone do not say
	 * which service each provider supplies.
	 */
	public final Provider<Application> applicationProvider;
	public final Provider<ShopProductRepository> cacheProvider;
	public final Provider<Tracker> reportProvider;
	public final Provider<AccountDao> repositoryProvider;
	public final Provider<ImageService> localRepoProvider;
	public final Provider<SmartAccessService> profileProvider;
	public final Provider<AppUserService> authProvider;
	public final Provider<ShowService> syncProvider;
	public final Provider<TemplateEngine> messageProvider;
	public final Provider<ChatSyncManager> managerProvider;
	public final Provider<ChatSocketState> mediaProvider;
	public final Provider<SurveyRepository> sessionProvider;
	public final Provider<ConditionAdapters> storeProvider;
	public final Provider<TimetableRepository> notificationProvider;
	public final Provider<PurchasedItemStore> settingsProvider;
	public final Provider<ChatMessageApiFacade> chatFacadeProvider;
	public final Provider<RemoteConfig> analyticsProvider;

	/**
	 * The order of these parameters, not the field order, is the order in which get() hands values
	 * to ChatMessageService. provider through provider16 fill its sixteen slots in sequence, and
	 * provider17 supplies remoteConfig.
	 */
	public ChatViewModelProvider(Provider<Application> provider, Provider<AccountDao> provider2, Provider<ChatMessageApiFacade> provider3, Provider<ChatSyncManager> provider4, Provider<ImageService> provider5, Provider<PurchasedItemStore> provider6, Provider<ShopProductRepository> provider7, Provider<ShowService> provider8, Provider<SurveyRepository> provider9, Provider<TimetableRepository> provider10, Provider<AppUserService> provider11, Provider<SmartAccessService> provider12, Provider<ChatSocketState> provider13, Provider<TemplateEngine> provider14, Provider<ConditionAdapters> provider15, Provider<Tracker> provider16, Provider<RemoteConfig> provider17) {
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
		// Each provider's get() runs once per call, left to right in constructor order, so a
		// provider that throws stops the build before any later provider is asked.
		ChatMessageService chatMessageService = new ChatMessageService((Application)this.applicationProvider.get(), (AccountDao) this.repositoryProvider.get(), (ChatMessageApiFacade) this.chatFacadeProvider.get(), (ChatSyncManager) this.managerProvider.get(), (ImageService) this.localRepoProvider.get(), (PurchasedItemStore) this.settingsProvider.get(), (ShopProductRepository) this.cacheProvider.get(), (ShowService) this.syncProvider.get(), (SurveyRepository) this.sessionProvider.get(), (TimetableRepository) this.notificationProvider.get(), (AppUserService) this.authProvider.get(), (SmartAccessService) this.profileProvider.get(), (ChatSocketState) this.mediaProvider.get(), (TemplateEngine) this.messageProvider.get(), (ConditionAdapters) this.storeProvider.get(), (Tracker) this.reportProvider.get());
		// RemoteConfig is assigned only after construction, so it is not yet set while the
		// ChatMessageService constructor runs.
		chatMessageService.remoteConfig = (RemoteConfig) this.analyticsProvider.get();
		return chatMessageService;
	}
}
