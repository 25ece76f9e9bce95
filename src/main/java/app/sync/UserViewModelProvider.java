package app.sync;

import android.app.Application;

import com.garnoro.close.api.facade.UserApiFacade;

import app.dao.SettingsDao;
import javax.inject.Provider;

/**
 * Despite the class name, this factory builds a new AppUserService on every get().
 */
public final class UserViewModelProvider implements a_2 {
	public final a_2<Application> applicationProvider;
	public final a_2<ImageService> cacheProvider;
	public final a_2<InvitationRepository> dataProvider;
	public final a_2<SettingsDao> repositoryProvider;
	public final a_2<ShowService> chatRepoProvider;
	public final a_2<PublisherService> mediaProvider;
	public final a_2<EventTypeService> prefsProvider;
	public final a_2<UserService> storeProvider;
	public final a_2<UserApiFacade> facadeProvider;
	public final a_2<ChatSyncManager> sessionProvider;

	/**
	 * Parameters are positional and ordered differently from the fields; providers must be passed
	 * in this order.
	 */
	public UserViewModelProvider(a_2<Application> provider, a_2<SettingsDao> provider2, a_2<ShowService> provider3, a_2<ChatSyncManager> provider4, a_2<EventTypeService> provider5, a_2<InvitationRepository> provider6, a_2<ImageService> provider7, a_2<PublisherService> provider8, a_2<UserService> provider9, a_2<UserApiFacade> provider10) {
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

	public final Object get() {
		// Argument order must match the AppUserService constructor; the field names do not
		// describe the types they supply.
		return new AppUserService((Application)this.applicationProvider.get(), (SettingsDao) this.repositoryProvider.get(), (ShowService) this.chatRepoProvider.get(), (ChatSyncManager) this.sessionProvider.get(), (EventTypeService) this.prefsProvider.get(), (InvitationRepository) this.dataProvider.get(), (ImageService) this.cacheProvider.get(), (PublisherService) this.mediaProvider.get(), (UserService) this.storeProvider.get(), (UserApiFacade) this.facadeProvider.get());
	}
}
