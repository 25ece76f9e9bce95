/*
 * Serves as a javax.inject Provider that builds a new AppUserService on each get() call from ten
 * stored providers. Construction only records them. Each get() asks every provider once, in
 * constructor-parameter order, and passes the results straight into the AppUserService
 * constructor. No instance is kept, so callers that need a single AppUserService must cache it
 * themselves or rely on a provider that does.
 */
package app.sync;

import android.app.Application;

import com.garnoro.close.api.facade.UserApiFacade;

import app.dao.SettingsDao;
import javax.inject.Provider;

public final class UserViewModelProvider implements Provider {
	public final Provider<Application> applicationProvider;
	public final Provider<ImageService> cacheProvider;
	public final Provider<InvitationRepository> dataProvider;
	public final Provider<SettingsDao> repositoryProvider;
	public final Provider<ShowService> chatRepoProvider;
	public final Provider<PublisherService> mediaProvider;
	public final Provider<EventTypeService> prefsProvider;
	public final Provider<UserService> storeProvider;
	public final Provider<UserApiFacade> facadeProvider;
	public final Provider<ChatSyncManager> sessionProvider;

	/**
	 * The order of these parameters decides the argument order in get(): provider through
	 * provider10 map to Application, SettingsDao, ShowService, ChatSyncManager, EventTypeService,
	 * InvitationRepository, ImageService, PublisherService, UserService and UserApiFacade.
	 */
	public UserViewModelProvider(Provider<Application> provider, Provider<SettingsDao> provider2, Provider<ShowService> provider3, Provider<ChatSyncManager> provider4, Provider<EventTypeService> provider5, Provider<InvitationRepository> provider6, Provider<ImageService> provider7, Provider<PublisherService> provider8, Provider<UserService> provider9, Provider<UserApiFacade> provider10) {
		this.applicationProvider = provider;
		this.repositoryProvider = provider2;
		this.chatRepoProvider = provider3;
		this.sessionProvider = provider4;
		this.prefsProvider = provider5;
		this.dataProvider = provider6;
		this.cacheProvider = provider7;
		this.mediaProvider = provider8;
		this.storeProvider = provider9;
		this.facadeProvider = provider10;
	}

	/**
	 * Every call reads all ten providers afresh, so a provider that returns a new object each time
	 * gives each AppUserService its own copy of that dependency.
	 */
	public final Object get() {
		return new AppUserService((Application)this.applicationProvider.get(), (SettingsDao) this.repositoryProvider.get(), (ShowService) this.chatRepoProvider.get(), (ChatSyncManager) this.sessionProvider.get(), (EventTypeService) this.prefsProvider.get(), (InvitationRepository) this.dataProvider.get(), (ImageService) this.cacheProvider.get(), (PublisherService) this.mediaProvider.get(), (UserService) this.storeProvider.get(), (UserApiFacade) this.facadeProvider.get());
	}
}
