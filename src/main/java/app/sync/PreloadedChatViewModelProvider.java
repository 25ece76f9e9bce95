package app.sync;

import com.garnoro.close.api.facade.PreloadedChatMessageApiFacade;

import app.dao.OrderDao;
import javax.inject.Provider;

/**
 * Builds a new PreloadedChatMessageScheduler on each get(), pulling a ChatMessageService from its
 * own provider.
 */
public final class PreloadedChatViewModelProvider implements a_2 {
	public final a_2<OrderDao> repositoryProvider;
	public final a_2<ImageService> prefsProvider;
	public final a_2<ChatMessageService> viewModelProvider;
	public final a_2<SurveyRepository> cacheProvider;
	public final a_2<PreloadedChatMessageApiFacade> facadeProvider;
	public final a_2<ChatSyncManager> sessionProvider;

	/**
	 * Positional order here differs from field order; wiring must follow the parameter list.
	 */
	public PreloadedChatViewModelProvider(a_2<OrderDao> provider, a_2<PreloadedChatMessageApiFacade> provider2, a_2<ChatMessageService> provider3, a_2<ChatSyncManager> provider4, a_2<ImageService> provider5, a_2<SurveyRepository> provider6) {
		this.repositoryProvider = provider;
		this.facadeProvider = provider2;
		this.viewModelProvider = provider3;
		this.sessionProvider = provider4;
		this.prefsProvider = provider5;
		this.cacheProvider = provider6;
	}

	public final Object get() {
		// Arguments follow the scheduler constructor order, not the field names.
		return new PreloadedChatMessageScheduler((OrderDao) this.repositoryProvider.get(), (PreloadedChatMessageApiFacade) this.facadeProvider.get(), (ChatMessageService) this.viewModelProvider.get(), (ChatSyncManager) this.sessionProvider.get(), (ImageService) this.prefsProvider.get(), (SurveyRepository) this.cacheProvider.get());
	}
}
