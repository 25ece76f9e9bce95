/*
 * Provides a new PreloadedChatMessageScheduler on each get() call, built from six stored
 * providers. The constructor only keeps the providers. get() asks each one for a value at call
 * time and passes them on in constructor-parameter order: OrderDao, PreloadedChatMessageApiFacade,
 * ChatMessageService, ChatSyncManager, ImageService, SurveyRepository.
 */
package app.sync;

import com.garnoro.close.api.facade.PreloadedChatMessageApiFacade;

import app.dao.OrderDao;
import javax.inject.Provider;

public final class PreloadedChatViewModelProvider implements Provider {
	public final Provider<OrderDao> repositoryProvider;
	public final Provider<ImageService> prefsProvider;
	public final Provider<ChatMessageService> viewModelProvider;
	public final Provider<SurveyRepository> cacheProvider;
	public final Provider<PreloadedChatMessageApiFacade> facadeProvider;
	public final Provider<ChatSyncManager> sessionProvider;

	public PreloadedChatViewModelProvider(Provider<OrderDao> provider, Provider<PreloadedChatMessageApiFacade> provider2, Provider<ChatMessageService> provider3, Provider<ChatSyncManager> provider4, Provider<ImageService> provider5, Provider<SurveyRepository> provider6) {
		this.repositoryProvider = provider;
		this.facadeProvider = provider2;
		this.viewModelProvider = provider3;
		this.sessionProvider = provider4;
		this.prefsProvider = provider5;
		this.cacheProvider = provider6;
	}

	/**
	 * Nothing is cached here, so whether the scheduler shares a ChatMessageService with other
	 * objects depends only on what viewModelProvider returns.
	 */
	public final Object get() {
		return new PreloadedChatMessageScheduler((OrderDao) this.repositoryProvider.get(), (PreloadedChatMessageApiFacade) this.facadeProvider.get(), (ChatMessageService) this.viewModelProvider.get(), (ChatSyncManager) this.sessionProvider.get(), (ImageService) this.prefsProvider.get(), (SurveyRepository) this.cacheProvider.get());
	}
}
