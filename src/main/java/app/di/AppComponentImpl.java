/*
 * Assembles the app's dependency graph from one AppModule. The constructor creates each provider
 * once, and builds every provider only after the fields it captures are assigned. It wraps most of
 * them in DoubleCheck so each yields one lazily created, cached instance for the life of this
 * component. The service factory methods build new service objects on every call from those cached
 * providers and often call one another, so nested services are fresh too. The inject methods hand
 * the cached CloserApiClient to API facades and fill the service fields of a HomeSpaceViewModel.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.garnoro.close.api.CloserApiClient;
import com.garnoro.close.api.facade.ChatApiFacade;
import com.garnoro.close.api.facade.ChatMessageApiFacade;
import com.garnoro.close.api.facade.GeofenceApiFacade;
import com.garnoro.close.api.facade.ImageApiFacade;
import com.garnoro.close.api.facade.OnboardingApiFacade;
import com.garnoro.close.api.facade.PaymentApiFacade;
import com.garnoro.close.api.facade.PhotoFilterApiFacade;
import com.garnoro.close.api.facade.PreloadedChatMessageApiFacade;
import com.garnoro.close.api.facade.PurchasedItemCollectionApiFacade;
import com.garnoro.close.api.facade.ShopProductApiFacade;
import com.garnoro.close.api.facade.ShowApiFacade;
import com.garnoro.close.api.facade.SurveyApiFacade;
import com.garnoro.close.api.facade.TimetableApiFacade;
import com.garnoro.close.api.facade.UserApiFacade;
import com.garnoro.close.persistence.CloseDatabase;
import com.garnoro.close.sa.api.SmartAccessApiClient;

import com.squareup.moshi.Moshi;

import app.repository.ChatRepositoryProvider;

import app.wiring.DependencyProvider;

import app.session.ChatFacadeProvider;
import app.session.SessionProvider;

import app.payment.PaymentProvider;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import app.dao.AccountDao;
import app.dao.SettingsDao;
import app.dao.CartDao;
import app.dao.LogDao;
import app.dao.ReminderDao;
import app.dao.OrderDao;
import app.dao.TimetableDao;
import app.dao.NoteDao;
import app.dao.TrainingPlanDao;
import app.dao.MealDao;
import app.dao.PurchaseDao;
import app.dao.ProfileDao;
import app.dao.ScheduleDao;
import app.dao.ShopDao;
import app.dao.QuestionDao;
import app.dao.BadgeDao;
import app.dao.HabitDao;
import app.dao.SurveyDao2;

import app.sync.EventTypeService;
import app.sync.ShowService;
import app.sync.PreloadedChatMessageScheduler;
import app.sync.UserService;
import app.sync.PublisherService;
import app.sync.GeofenceService;
import app.sync.AppUserService;
import app.sync.InvitationRepository;
import app.analytics.Tracker;
import app.purchase.PurchaseTracker;
import config.RemoteConfig;
import di.AppServiceProvider;
import di.PrimaryDaoProvider;
import di.SecondaryDaoProvider;
import di.ApiFacadeProvider;
import di.ApiClientProvider;
import app.sync.FacadeProvider;
import app.sync.SmartAccessProvider;
import app.sync.ImageService;
import app.sync.ChatSyncManager;
import app.sync.PurchasedItemStore;
import app.sync.PermissionRequester;
import app.sync.AnalyticsProvider;
import app.sync.ChatModuleProvider;
import app.sync.ChatSocketState;
import app.sync.ServiceSwitchProvider;
import app.sync.SocketClientProvider;
import app.sync.QueueProcessor;
import app.sync.PhoneContactsLoader;
import app.sync.SimpleServiceProvider;
import app.sync.ChatMessageService;
import app.sync.OnboardingService;

public final class AppComponentImpl implements AppComponent {
    /**
     * The generic type, not the field name, tells what each provider yields: for example userDao
     * yields a QuestionDao, geofenceDao a PurchaseDao and tokenStore a Moshi.
     */
    public Provider<Application> application;
    public Provider<CloseDatabase> database;
    public Provider<ImageApiFacade> imageApi;
    public Provider<QuestionDao> userDao;
    public Provider<SettingsDao> accountStore;
    public Provider<NoteDao> cacheStore;
    /**
     * Fields typed as concrete provider classes, like this one, sessionManager and repositoryHub,
     * are created with new and not wrapped in DoubleCheck; any caching they do lives in their own
     * classes.
     */
    public app.core.CoreProvider imageLoader;
    public Provider<BadgeDao> settingsRepository;
    public Provider<ShowApiFacade> showApi;
    public SessionProvider sessionManager;
    public Provider<CartDao> chatDao;
    public Provider<ChatApiFacade> chatApi;
    public Provider<LogDao> chatRepository;
    public Provider<OrderDao> pollDao;
    public Provider<AccountDao> messageDao;
    public Provider<PurchaseDao> geofenceDao;
    public Provider<PurchasedItemCollectionApiFacade> networkState;
    public AnalyticsProvider syncLoader;
    public ChatModuleProvider repositoryHub;
    public Provider<EventTypeService> jsonParser;
    public Provider<HabitDao> locationStore;
    public ChatRepositoryProvider eventBus;
    public Provider<MealDao> sessionTracker;
    public ServiceSwitchProvider timerFactory;
    public Provider<TrainingPlanDao> userRepository;
    public Provider<UserApiFacade> userApi;
    public Provider<AppUserService> coreService;
    public Provider<CloserApiClient> closerApiClient;
    public Provider<SmartAccessApiClient> smartAccessApiClient;
    public Provider<PhoneContactsLoader> smartAccessRepository;
    public Provider<ScheduleDao> geofenceRepository;
    public Provider<GeofenceApiFacade> geofenceApi;
    public Provider<PreloadedChatMessageApiFacade> preloadedChatMessageApi;
    public Provider<ChatMessageApiFacade> chatMessageApi;
    public Provider<ShopDao> purchasedItemDao;
    public Provider<ShopProductApiFacade> shopProductApi;
    public app.repository.ShopProvider deepLinkHandler;
    public Provider<SurveyDao2> surveyDao;
    public Provider<SurveyApiFacade> surveyApi;
    public app.survey.SurveyProvider timetableHelper;
    public Provider<TimetableDao> timetableDao;
    public Provider<TimetableApiFacade> timetableApi;
    public AnalyticsProvider analyticsProvider;
    public Provider<ProfileDao> showDao;
    public ServiceSwitchProvider clockSource;
    public SmartAccessProvider paymentHelper;
    public Provider<ChatSocketState> chatSocketState;
    public DependencyProvider notificationSender;
    public viewmodel.ObjectWrapper permissionChecker;
    public Provider<Tracker> bannerStore;
    public Provider<RemoteConfig> analyticsTracker;
    public Provider<ChatMessageService> chatSession;
    public Provider<PreloadedChatMessageScheduler> contactSync;
    public Provider<QueueProcessor> geofenceSync;
    public Provider<PaymentApiFacade> paymentApi;
    public Provider<OnboardingApiFacade> onboardingApi;
    public Provider<SharedPreferences> sharedPreferences;
    public Provider<Moshi> tokenStore;
    public Provider<PurchaseTracker> imageCache;
    public Provider<ReminderDao> surveyStore;
    public Provider<PhotoFilterApiFacade> photoFilterApi;
    public final AppModule module;

    public AppComponentImpl(AppModule module) {
        this.module = module;
        // Application and database are assigned first because nearly every later provider captures
        // them; Java passes a field's current value, so using a field before its assignment would
        // hand null to that provider.
        this.application = DoubleCheck.provider(new AppServiceProvider(module, 0));
        this.database = DoubleCheck.provider(new AppServiceProvider(module, 1));
        // Every DAO provider receives the same cached database provider, so all DAOs come from one
        // CloseDatabase instance; the trailing int picks the DAO, e.g. DatabaseDaoProvider kind 2
        // yields the QuestionDao stored in userDao.
        this.accountStore = DoubleCheck.provider(new PrimaryDaoProvider(module, this.database, 0));
        this.settingsRepository = DoubleCheck.provider(new SecondaryDaoProvider(module, this.database, 4));
        this.userDao = DoubleCheck.provider(new DatabaseDaoProvider(module, this.database, 2));
        this.cacheStore = DoubleCheck.provider(new SecondaryDaoProvider(module, this.database, 2));
        this.imageApi = DoubleCheck.provider(new AppServiceProvider(module, 2));
        // imageLoader takes application, userDao, cacheStore and imageApi, so it must follow those
        // four assignments; it is then passed into most of the service-level providers below.
        this.imageLoader = new app.core.CoreProvider(this.application, this.userDao, this.cacheStore, this.imageApi, 1);
        this.showApi = DoubleCheck.provider(new ApiFacadeProvider(module, 4));
        // sessionManager needs settingsRepository, imageLoader and showApi, which is why showApi
        // is created just before it.
        this.sessionManager = new SessionProvider(1, this.settingsRepository, this.imageLoader, this.showApi);
        this.chatDao = DoubleCheck.provider(new SecondaryDaoProvider(module, this.database, 0));
        this.chatApi = DoubleCheck.provider(new ApiFacadeProvider(module, 0));
        this.chatRepository = DoubleCheck.provider(new PrimaryDaoProvider(module, this.database, 2));
        this.pollDao = DoubleCheck.provider(new DatabaseDaoProvider(module, this.database, 3));
        this.messageDao = DoubleCheck.provider(new DatabaseServiceProvider(module, this.database, 0));
        this.geofenceDao = DoubleCheck.provider(new SecondaryDaoProvider(module, this.database, 3));
        this.networkState = DoubleCheck.provider(new ApiFacadeProvider(module, 2));
        // syncLoader combines the PurchaseDao and PurchasedItemCollectionApiFacade providers with
        // imageLoader; analyticsProvider reuses the same class with the timetable providers and a
        // trailing 1 instead of 0.
        this.syncLoader = new AnalyticsProvider(this.geofenceDao, this.networkState, this.imageLoader, 0);
        // repositoryHub bundles the chat DAO and API providers; eventBus, coreService,
        // paymentHelper, notificationSender, chatSession and contactSync all capture it, so it has
        // to stay ahead of them.
        this.repositoryHub = new ChatModuleProvider(this.application,
                this.chatDao,
                this.chatApi,
                this.chatRepository,
                this.pollDao,
                this.messageDao,
                this.syncLoader,
                this.imageLoader);
        // Two DoubleCheck layers: the inner one caches the AlarmDao from DatabaseDaoProvider kind
        // 1, the outer one caches the ListConverter's result; the inner provider is held only by
        // the converter.
        this.jsonParser = DoubleCheck.provider(
                new app.convert.ListConverter(DoubleCheck.provider(new DatabaseDaoProvider(module, this.database, 1)))
        );
        this.locationStore = DoubleCheck.provider(new SecondaryDaoProvider(module, this.database, 1));
        this.eventBus = new ChatRepositoryProvider(this.locationStore, this.repositoryHub, 1);
        this.sessionTracker = DoubleCheck.provider(new PrimaryDaoProvider(module, this.database, 4));
        this.timerFactory = new ServiceSwitchProvider(this.sessionTracker, 1);
        this.userRepository = DoubleCheck.provider(new PrimaryDaoProvider(module, this.database, 6));
        // ApiServiceProvider has no case 4, so this falls to its default branch and builds a
        // UserApiFacade.
        this.userApi = DoubleCheck.provider(new ApiServiceProvider(module, 4));
        // coreService captures most providers built so far; the FacadeProvider created inline for
        // user data is reachable only through it.
        this.coreService = DoubleCheck.provider(new app.sync.UserViewModelProvider(this.application,
                this.accountStore,
                this.sessionManager,
                this.repositoryHub,
                this.jsonParser,
                this.eventBus,
                this.imageLoader,
                this.timerFactory,
                new FacadeProvider(this.userRepository, this.imageLoader, this.userApi, 1),
                this.userApi));
        // Kind 0 builds the CloserApiClient from the module's context; because it is cached, the
        // same client is handed to every facade by the inject methods below.
        this.closerApiClient = DoubleCheck.provider(new ApiServiceProvider(module, 0));
        this.smartAccessApiClient = DoubleCheck.provider(new ApiClientProvider(module, 2));
        // PaymentProvider takes coreService, so this must come after coreService is assigned.
        this.smartAccessRepository = DoubleCheck.provider(new PaymentProvider(this.application, this.coreService));
        this.geofenceRepository = DoubleCheck.provider(new PrimaryDaoProvider(module, this.database, 1));
        this.geofenceApi = DoubleCheck.provider(new ApiServiceProvider(module, 1));
        this.preloadedChatMessageApi = DoubleCheck.provider(new AppServiceProvider(module, 4));
        this.chatMessageApi = DoubleCheck.provider(new ApiClientProvider(module, 0));
        this.purchasedItemDao = DoubleCheck.provider(new DatabaseServiceProvider(module, this.database, 1));
        this.shopProductApi = DoubleCheck.provider(new ApiClientProvider(module, 1));
        // deepLinkHandler is built from the ShopDao, ShopProductApiFacade and imageLoader
        // providers and is passed only to chatSession.
        this.deepLinkHandler = new app.repository.ShopProvider(this.purchasedItemDao,
                this.shopProductApi,
                this.imageLoader,
                1);
        this.surveyDao = DoubleCheck.provider(new SecondaryDaoProvider(module, this.database, 5));
        this.surveyApi = DoubleCheck.provider(new ApiFacadeProvider(module, 5));
        // timetableHelper is built from the survey DAO and survey API providers; chatSession,
        // contactSync and geofenceSync capture it.
        this.timetableHelper = new app.survey.SurveyProvider(this.surveyDao, this.surveyApi);
        this.timetableDao = DoubleCheck.provider(new DatabaseServiceProvider(module, this.database, 2));
        this.timetableApi = DoubleCheck.provider(new ApiClientProvider(module, 3));
        this.analyticsProvider = new AnalyticsProvider(this.timetableDao, this.timetableApi, this.imageLoader, 1);
        this.showDao = DoubleCheck.provider(new DatabaseDaoProvider(module, this.database, 0));
        this.clockSource = new ServiceSwitchProvider(this.showDao, 0);
        // paymentHelper needs coreService, repositoryHub, clockSource and sessionManager, plus an
        // AppServiceProvider kind 7 created inline and kept in no field.
        this.paymentHelper = new SmartAccessProvider(this.coreService,
                this.repositoryHub,
                this.clockSource,
                this.sessionManager,
                DoubleCheck.provider(new AppServiceProvider(module, 7)));
        // SocketClientHolder.instance is a static provider shared across the app; wrapping it in
        // DoubleCheck caches its value for this component.
        this.chatSocketState = DoubleCheck.provider(SocketClientProvider.SocketClientHolder.instance);
        this.notificationSender = new DependencyProvider(this.application,
                this.repositoryHub,
                this.clockSource,
                SimpleServiceProvider.SimpleServiceHolder.instance,
                1);
        this.permissionChecker = new viewmodel.ObjectWrapper(this.notificationSender, 7);
        this.bannerStore = DoubleCheck.provider(new ApiFacadeProvider(module, 6));
        this.analyticsTracker = DoubleCheck.provider(new ApiFacadeProvider(module, 3));
        // chatSession depends on nearly everything built above, and contactSync and geofenceSync
        // in turn capture chatSession, so these three must keep this order, after all of their
        // inputs.
        this.chatSession = DoubleCheck.provider(new app.sync.ChatViewModelProvider(this.application,
                this.messageDao,
                this.chatMessageApi,
                this.repositoryHub,
                this.imageLoader,
                this.syncLoader,
                this.deepLinkHandler,
                this.sessionManager,
                this.timetableHelper,
                this.analyticsProvider,
                this.coreService,
                this.paymentHelper,
                this.chatSocketState,
                this.notificationSender,
                this.permissionChecker,
                this.bannerStore,
                this.analyticsTracker));
        this.contactSync = DoubleCheck.provider(new app.sync.PreloadedChatViewModelProvider(this.pollDao,
                this.preloadedChatMessageApi,
                this.chatSession,
                this.repositoryHub,
                this.imageLoader,
                this.timetableHelper));
        // The DAO provider (PrimaryDaoProvider kind 5) and the FacadeProvider are created inline,
        // so only geofenceSync holds them; the FacadeProvider reuses geofenceRepository,
        // geofenceApi and coreService.
        this.geofenceSync = DoubleCheck.provider(new ChatFacadeProvider(DoubleCheck.provider(new PrimaryDaoProvider(module, this.database, 5)),
                new FacadeProvider(this.geofenceRepository, this.geofenceApi, this.coreService, 0),
                this.chatSession,
                this.timetableHelper,
                this.imageLoader,
                1));
        // The remaining providers depend only on module and database, so their relative order does
        // not matter.
        this.paymentApi = DoubleCheck.provider(new ApiFacadeProvider(module, 1));
        this.onboardingApi = DoubleCheck.provider(new AppServiceProvider(module, 6));
        // ApiServiceProvider kind 3 returns the application's default SharedPreferences;
        // onboardingService pairs it with tokenStore in OnboardingSettings.
        this.sharedPreferences = DoubleCheck.provider(new ApiServiceProvider(module, 3));
        this.tokenStore = DoubleCheck.provider(new AppServiceProvider(module, 3));
        this.imageCache = DoubleCheck.provider(new AppServiceProvider(module, 5));
        this.surveyStore = DoubleCheck.provider(new PrimaryDaoProvider(module, this.database, 3));
        this.photoFilterApi = DoubleCheck.provider(new ApiServiceProvider(module, 2));
    }

    /**
     * Builds a new manager on each call; purchasedItemStore() and imageService() also build new
     * objects, so one call creates two separate ImageService instances, while DAOs and APIs come
     * from the cached providers.
     */
    public final ChatSyncManager chatSyncManager() {
        return new ChatSyncManager(this.application.get(), this.chatDao.get(), this.chatApi.get(), this.chatRepository.get(), this.pollDao.get(), this.messageDao.get(), purchasedItemStore(), imageService());
    }

    /**
     * A new GeofenceService per call, sharing the cached geofence DAO, geofence API and
     * coreService.
     */
    public final GeofenceService geofenceService() {
        return new GeofenceService(this.geofenceRepository.get(), this.geofenceApi.get(), this.coreService.get());
    }

    /**
     * Each call creates a new ImageService over the cached application, QuestionDao, NoteDao and
     * image API providers; showService, userService, purchasedItemStore and chatSyncManager all
     * call it.
     */
    public final ImageService imageService() {
        return new ImageService(this.application.get(), this.userDao.get(), this.cacheStore.get(), this.imageApi.get());
    }

    /**
     * Builds the whole onboarding chain on each call. chatSyncManager() runs twice, once directly
     * and once for InvitationRepository, giving two distinct managers; ImageService instances per
     * call: 2 per chatSyncManager × 2 + 1 from showService + 1 from purchasedItemStore = 6.
     */
    public final OnboardingService onboardingService() {
        return new OnboardingService(this.onboardingApi.get(), this.coreService.get(), showService(), chatSyncManager(), this.jsonParser.get(), new InvitationRepository(this.locationStore.get(), chatSyncManager()), new PublisherService(this.sessionTracker.get()), purchasedItemStore(), new app.onboarding.OnboardingSettings(this.sharedPreferences.get(), this.tokenStore.get()));
    }

    public final PermissionRequester permissionRequester() {
        return new PermissionRequester(this.coreService.get());
    }

    /**
     * New store per call with its own ImageService; the PurchaseDao and
     * PurchasedItemCollectionApiFacade are the cached ones.
     */
    public final PurchasedItemStore purchasedItemStore() {
        return new PurchasedItemStore(this.geofenceDao.get(), this.networkState.get(), imageService());
    }

    /**
     * showService and userService follow the same pattern: cached DAO and API, fresh ImageService.
     */
    public final ShowService showService() {
        return new ShowService(this.settingsRepository.get(), imageService(), this.showApi.get());
    }

    public final UserService userService() {
        return new UserService(this.userRepository.get(), imageService(), this.userApi.get());
    }

    /**
     * Every facade inject method passes the cached CloserApiClient to that facade's generated
     * members injector; the first closerApiClient.get() creates the client and later calls reuse
     * it.
     */
    @Override
    public void inject(ChatApiFacade facade) {
        com.garnoro.close.api.facade.ChatApiFacade_MembersInjector.injectCloserApiClient(facade, this.closerApiClient.get());
    }

    @Override
    public void inject(ChatMessageApiFacade facade) {
        com.garnoro.close.api.facade.ChatMessageApiFacade_MembersInjector.injectCloserApiClient(facade, this.closerApiClient.get());
    }

    @Override
    public void inject(GeofenceApiFacade facade) {
        com.garnoro.close.api.facade.GeofenceApiFacade_MembersInjector.injectCloserApiClient(facade, this.closerApiClient.get());
    }

    @Override
    public void inject(ImageApiFacade facade) {
        com.garnoro.close.api.facade.ImageApiFacade_MembersInjector.injectCloserApiClient(facade, this.closerApiClient.get());
    }

    @Override
    public void inject(OnboardingApiFacade facade) {
        com.garnoro.close.api.facade.OnboardingApiFacade_MembersInjector.injectCloserApiClient(facade, this.closerApiClient.get());
    }

    @Override
    public void inject(PaymentApiFacade facade) {
        com.garnoro.close.api.facade.PaymentApiFacade_MembersInjector.injectCloserApiClient(facade, this.closerApiClient.get());
    }

    @Override
    public void inject(PhotoFilterApiFacade facade) {
        com.garnoro.close.api.facade.PhotoFilterApiFacade_MembersInjector.injectCloserApiClient(facade, this.closerApiClient.get());
    }

    @Override
    public void inject(PreloadedChatMessageApiFacade facade) {
        com.garnoro.close.api.facade.PreloadedChatMessageApiFacade_MembersInjector.injectCloserApiClient(facade, this.closerApiClient.get());
    }

    @Override
    public void inject(PurchasedItemCollectionApiFacade facade) {
        com.garnoro.close.api.facade.PurchasedItemCollectionApiFacade_MembersInjector.injectCloserApiClient(facade, this.closerApiClient.get());
    }

    @Override
    public void inject(ShopProductApiFacade facade) {
        com.garnoro.close.api.facade.ShopProductApiFacade_MembersInjector.injectCloserApiClient(facade, this.closerApiClient.get());
    }

    @Override
    public void inject(ShowApiFacade facade) {
        com.garnoro.close.api.facade.ShowApiFacade_MembersInjector.injectCloserApiClient(facade, this.closerApiClient.get());
    }

    @Override
    public void inject(SurveyApiFacade facade) {
        com.garnoro.close.api.facade.SurveyApiFacade_MembersInjector.injectCloserApiClient(facade, this.closerApiClient.get());
    }

    @Override
    public void inject(TimetableApiFacade facade) {
        com.garnoro.close.api.facade.TimetableApiFacade_MembersInjector.injectCloserApiClient(facade, this.closerApiClient.get());
    }

    /**
     * Fills seven service fields. appUserService and messageService are the component's cached
     * instances, shared with every other consumer; the rest are built fresh, and chatService and
     * invitationService each get their own chatSyncManager, so the view model holds two separate
     * managers.
     */
    @Override
    public void inject(app.conversations.HomeSpaceViewModel viewModel) {
        viewModel.appUserService = this.coreService.get();
        viewModel.userService = userService();
        viewModel.chatService = chatSyncManager();
        viewModel.showService = showService();
        viewModel.invitationService = new InvitationRepository(this.locationStore.get(), chatSyncManager());
        viewModel.messageService = this.chatSession.get();
        viewModel.publisherService = new PublisherService(this.sessionTracker.get());
    }

    @Override
    public void inject(UserApiFacade facade) {
        com.garnoro.close.api.facade.UserApiFacade_MembersInjector.injectCloserApiClient(facade, this.closerApiClient.get());
    }
    /** The ticket viewer's purchased items (TicketViewerViewModel). */
    public final PurchasedItemStore createPurchasedItemsRepository() {
        // Each call returns a new store, because purchasedItemStore() builds one per call; the
        // same holds for the three methods below.
        return purchasedItemStore();
    }

    /** The ticket viewer's users (TicketViewerViewModel). */
    public final UserService createUserRepository() {
        return userService();
    }

    /** The ticket viewer's shows (TicketViewerViewModel). */
    public final ShowService createMainRepository() {
        return showService();
    }

    /** The ticket viewer's chats (TicketViewerViewModel). */
    public final ChatSyncManager createChatRepository() {
        return chatSyncManager();
    }
}
