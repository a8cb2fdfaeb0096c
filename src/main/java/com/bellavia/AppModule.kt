/*
 * Declares the app's Koin object graph: each entry maps a type, optionally under a KoinQualifiers
 * qualifier, to a lambda that builds it from other registered types. factory entries run their
 * lambda on every request, so each caller gets fresh objects and fresh copies of any factory
 * dependencies; single entries run once, on first request, and share that instance afterwards.
 * Most arguments are looked up by class, or by the constructor parameter's type, and a few view
 * models read runtime values from the parameters passed when they are resolved. Several singles
 * assemble OkHttp clients and Retrofit services from NetworkInjection, and member-less interfaces
 * get anonymous implementations.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import com.bellavia.OrderRepository5
import com.bellavia.OrderRepository5 as FetchRepository
import com.bellavia.MenuLoader2
import com.bellavia.MenuLoader2 as MenuRepository3
import com.bellavia.NameDisplaySettings

import com.bellavia.CardRepository
import com.bellavia.LoggingContext as ErrorTracker
import com.bellavia.AuthApiClient
import com.bellavia.AuthApiClient as ApiClient
import com.bellavia.LocationRepository2
import com.bellavia.LocationRepository2 as LocationProvider

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.appsflyer.AppsFlyerLib
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import com.bellavia.ordering.ui.fragment.bag.rewards.RewardQuickAddViewModel
import com.bellavia.ordering.ui.fragment.orderhistory.viewall.ViewAllOrdersViewModel
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import org.koin.dsl.module
import com.talradex.ListConfig
import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.ordering.ui.fragment.announcements.AnnouncementsViewModel
import com.bellavia.ordering.ui.fragment.arrival.ArrivalDetailsViewModel
import okhttp3.OkHttpClient
import com.bellavia.MemberExpirationCalculator
import com.bellavia.StoredCartUseCase
import com.bellavia.RequestRunnerOwner
import com.bellavia.ModuleScopeProvider
import com.bellavia.OrderHistoryActions
import com.bellavia.ResultsPair
import com.bellavia.MenuCatalogViewModel
import com.bellavia.MenuConfiguration
import com.bellavia.MemberOrderRepository
import retrofit2.Retrofit
import java.util.UUID
import com.datadog.android.rum.internal.domain.scope.RumSessionScope.StartReason as SessionStartReason
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainViewModel

/**
 * module() runs this block at once to record the definitions; each definition's lambda runs later,
 * when its type is requested. Entries here use qualifier = null unless a KoinQualifiers value is
 * given, so they answer unqualified requests for their type, and a request that carries a
 * qualifier reaches only the entry registered under that same qualifier.
 */
val AppModule: Module = module {
  // get(Class, null, null) asks for the unqualified binding of that class with no parameters. All
  // four loaders are factories registered in this module, so each DataLoaders holds its own four
  // loader instances and shares none with another DataLoaders.
  factory<DataLoaders>(qualifier = null) {
    DataLoaders(
      recentOrdersLoader = get(RecentOrdersLoader::class, null, null),
      upsellLoader = get(UpsellLoader::class, null, null),
      orderHistoryLoader = get(OrderHistoryLoader::class, null, null),
      achievementsLoader = get(AchievementsLoader::class, null, null),
    )
  }
  // dataLoaders comes from the factory above, so one UpsellDataLoader request builds a whole new
  // set of four loaders, along with new ScheduledCallRunner, LoadUpsellDataSuspend and LoyaltyData
  // objects, which are all factories too.
  factory<UpsellDataLoader>(qualifier = null) {
    UpsellDataLoader(
      scheduledCallRunner = get(ScheduledCallRunner::class, null, null),
      loadUpsellDataSuspend = get(LoadUpsellDataSuspend::class, null, null),
      dataLoaders = get(DataLoaders::class, null, null),
      loyaltyData = get(LoyaltyData::class, null, null),
    )
  }
  // CombinedFlowProvider and DataCombiner are factories that both resolve CardRepository, which is
  // a single. Each RecentOrdersFlowProvider therefore gets new combiners, and both are wired to
  // the one shared CardRepository.
  factory<RecentOrdersFlowProvider>(qualifier = null) {
    RecentOrdersFlowProvider(
      combinedFlowProvider = get(CombinedFlowProvider::class, null, null),
      dataCombiner = get(DataCombiner::class, null, null),
      recentOrdersMapper = get(RecentOrdersMapper::class, null, null),
    )
  }
  // Each SuspendInvoker is a fresh instance; it takes no dependencies.
  factory<SuspendInvoker>(qualifier = null) {
    SuspendInvoker()
  }
  factory<RewardsFlowProvider>(qualifier = null) {
    RewardsFlowProvider(
      rewardsSource = get(RewardsSource::class, null, null),
      joiner = get(Joiner::class, null, null),
      rewardsRepository = get(RewardsRepository::class, null, null),
    )
  }
  // menuRepository resolves MenuLoader2, the class this file also imports under the alias
  // MenuRepository3, so requests made through either name reach one binding.
  factory<BagMenuLoader>(qualifier = null) {
    BagMenuLoader(
      menuRepository = get(MenuLoader2::class, null, null),
      fulfilmentSource = get(CheckoutOwner::class, null, null),
    )
  }
  factory<NutritionRepository>(qualifier = null) {
    // api resolves BagApiClient, which near the end of the module is registered as a new anonymous
    // object for each request.
    NutritionRepository(api = get(BagApiClient::class, null, null))
  }
  factory<LoadMetadataSuspend>(qualifier = null) {
    LoadMetadataSuspend(
      dataSource = get(DataSource::class, null, null),
    )
  }
  factory<DietaryTagsLoader>(qualifier = null) {
    // Each argument is chosen by the class in get, not by its parameter name: guestRepository gets
    // a new ProfileCheckAction, profileRepository a ProfileLoader, and keyValueStore the shared
    // PreferencesStore single.
    DietaryTagsLoader(
      guestRepository = get(ProfileCheckAction::class, null, null),
      profileRepository = get(ProfileLoader::class, null, null),
      keyValueStore = get(PreferencesStore::class, null, null),
      analytics = get(AnalyticsTracker4::class, null, null),
    )
  }
  factory<AddToOrderUseCase>(qualifier = null) {
    // orderRepository = get() has no class argument, so the binding is picked by the constructor
    // parameter's declared type; orderService names OrderManager explicitly.
    AddToOrderUseCase(
      orderService = get(OrderManager::class, null, null),
      orderRepository = get(),
    )
  }
  factory<RequestRunnerOwner>(qualifier = null) {
    // Each RequestRunnerOwner gets a new SuspendRequestRunner, which in turn resolves
    // ProfileRepository and PickupPreferenceLoader by class.
    RequestRunnerOwner(requestRunner = get(SuspendRequestRunner::class, null, null))
  }
  factory<ArrivalVehicleLookup>(qualifier = null) {
    // vehicleCache is a new ObservationRepository built with no arguments, so two
    // ArrivalVehicleLookup objects never hold the same ObservationRepository object.
    ArrivalVehicleLookup(
      vehicleCache = get(ObservationRepository::class, null, null),
      orderRepository = get(OrderRepository5::class, null, null),
    )
  }
  factory<PickupStatusFetcher>(qualifier = null) {
    // PickupStatusRepository is a no-argument factory, so each fetcher owns its own repository
    // object.
    PickupStatusFetcher(pickupStatusRepository = get(PickupStatusRepository::class, null, null))
  }
  factory<CustomizationActionRunner>(qualifier = null) {
    // flowAction, offersAction and switchAction each trigger a separate run of the
    // UnitSuspendAction factory, so they are three distinct objects rather than one shared
    // instance.
    CustomizationActionRunner(
      customizationUseCase = get(CustomizationUseCase::class, null, null),
      flowAction = get(UnitSuspendAction::class, null, null),
      offersAction = get(UnitSuspendAction::class, null, null),
      switchAction = get(UnitSuspendAction::class, null, null),
    )
  }
  // MemberOrderRepository is a factory with seven dependencies, so building this graph constructs a full
  // new repository each time.
  factory<ItemFlowCreator>(qualifier = null) {
    // upstreamLoader is a new LocationRepository2, which its factory further down builds from the
    // database binding.
    ItemFlowCreator(
      upstreamLoader = get(LocationRepository2::class, null, null),
    )
  }
  factory<FavoriteRestaurantLookup>(qualifier = null) {
    // profileRepository is resolved by class, and this use case is rebuilt for every request.
    FavoriteRestaurantLookup(profileRepository = get(ProfileRepository::class, null, null))
  }
  factory<FetchPlaceUseCase>(qualifier = null) {
    // FetchPlaceUseCase and PlacesPredictionFetcher below both resolve GeocodingService by class,
    // under different parameter names.
    FetchPlaceUseCase(placesGateway = get(GeocodingService::class, null, null))
  }
  factory<PlacesPredictionFetcher>(qualifier = null) {
    PlacesPredictionFetcher(source = get(GeocodingService::class, null, null))
  }
  factory<GetRestaurantUseCase>(qualifier = null) {
    // RestaurantRepository is a no-argument factory registered a few entries down, so the
    // repository this use case holds is not shared with any other object.
    GetRestaurantUseCase(restaurantRepository = get(RestaurantRepository::class, null, null))
  }
  factory<AppContextUseCase>(qualifier = null) {
    // AppContextUseCase is rebuilt per request, but the CardRepository it wraps is a single, so
    // every AppContextUseCase holds the same CardRepository object.
    AppContextUseCase(findAppContextHolder = get(CardRepository::class, null, null))
  }
  factory<GetSputUseCase>(qualifier = null) {
    GetSputUseCase(sputRepository = get(ModelHolder::class, null, null))
  }
  factory<GetUnavailableItemsUseCase>(qualifier = null) {
    // menuRepository resolves MenuLoader2 directly; MenuRepository3 elsewhere in this file is an
    // import alias for the same class.
    GetUnavailableItemsUseCase(menuRepository = get(MenuLoader2::class, null, null))
  }
  factory<ProfileFavoriteRestaurantFlowUseCase>(qualifier = null) {
    ProfileFavoriteRestaurantFlowUseCase(profileRepository = get(ProfileRepository::class, null, null))
  }
  factory<NavigationViewModel>(qualifier = null) {
    // NavigationResult is a no-argument factory, so no two NavigationViewModel objects built here
    // share one NavigationResult.
    NavigationViewModel(navigationResult = get(NavigationResult::class, null, null))
  }
  factory<CharitableCampaignProcessor>(qualifier = null) {
    // repository and orderService take OrderRepository5 and OrderManager by class; cacheManager
    // resolves CharityRepository.
    CharitableCampaignProcessor(
      repository = get(OrderRepository5::class, null, null),
      cacheManager = get(CharityRepository::class, null, null),
      orderService = get(OrderManager::class, null, null),
    )
  }
  factory<Locator>(qualifier = null) {
    // userStore is a new ProfileCheckAction, itself built from TokenProvider and
    // ProfileRepository.
    Locator(
      userStore = get(ProfileCheckAction::class, null, null),
      rewardsRepository = get(RewardsRepository::class, null, null),
    )
  }
  factory<ResultFetcher>(qualifier = null) {
    // service = get() takes its type from ResultFetcher's constructor; if no binding matches that
    // type, Koin fails when ResultFetcher is requested, not when the module is loaded.
    ResultFetcher(service = get())
  }
  factory<RestaurantRepository>(qualifier = null) {
    // Built with no arguments. GetRestaurantUseCase, AddressRepository, OrderStatusResolver and
    // both restaurant search use cases each receive their own new instance.
    RestaurantRepository()
  }
  factory<RequestSender>(qualifier = null) {
    // ApiClient is this file's import alias for AuthApiClient, so this resolves AuthApiClient's
    // binding.
    RequestSender(client = get(ApiClient::class, null, null))
  }
  factory<TokenExchangeUseCase>(qualifier = null) {
    // tokenRepository is a whole SignInCoordinator, a factory with twenty dependencies, so each
    // TokenExchangeUseCase builds that graph anew.
    TokenExchangeUseCase(
      repository = get(ApiClient::class, null, null),
      tokenRepository = get(SignInCoordinator::class, null, null),
    )
  }
  factory<SignUpUseCase>(qualifier = null) {
    // SignUpUseCase builds its own SignInCoordinator as profileUpdater; notifier is resolved from
    // the constructor parameter's declared type, and preferences is the PreferenceStore single
    // rather than PreferencesStore.
    SignUpUseCase(
      authRepository = get(ApiClient::class, null, null),
      sessionProvider = get(TokenProvider::class, null, null),
      notifier = get(),
      profileUpdater = get(SignInCoordinator::class, null, null),
      preferences = get(PreferenceStore::class, null, null),
    )
  }
  factory<SignInCoordinator>(qualifier = null) {
    // Six arguments use get() and take their binding from the constructor's parameter types; the
    // other fourteen name a class. loyaltyScope resolves OrderCheckUseCase, which builds nine
    // dependencies of its own, so one SignInCoordinator request constructs a large tree of fresh
    // objects around the singles it touches.
    SignInCoordinator(
      sessionHolder = get(TokenProvider::class, null, null),
      tokenHandler = get(OrderTokenChecker::class, null, null),
      accountSyncer = get(PointsRefreshCoroutine::class, null, null),
      resetHandler = get(),
      consentHandler = get(),
      trackingHandler = get(PickupPreferenceLoader::class, null, null),
      referralHandler = get(StringSuspendAction::class, null, null),
      signInHelper = get(SignInHelper::class, null, null),
      userLookup = get(),
      eventBus = get(AnalyticsTracker4::class, null, null),
      prefs = get(PreferencesStore::class, null, null),
      sessionRefresher = get(PickupPreferenceUseCase::class, null, null),
      profileSync = get(SyncResultHandler::class, null, null),
      walletSync = get(),
      pointsFetcher = get(),
      profileFetcher = get(ProfileRepository::class, null, null),
      loyaltyScope = get(OrderCheckUseCase::class, null, null),
      finalizer = get(),
      analyticsReporter = get(AdobeAnalyticsTracker::class, null, null),
      activityHolder = get(ActivityLifecycleTracker::class, null, null),
    )
  }
  factory<MemberSignInTracker>(qualifier = null) {
    // MemberSignInTracker, TokenExchangeTracker and ItemExchangeTracker each resolve
    // TokenExchangeViewModel, a no-argument factory, so no two trackers share one view model
    // object. analyticsTracker is the member-less AnalyticsEventTracker object registered at the
    // end of the module.
    MemberSignInTracker(
      analyticsTracker = get(AnalyticsEventTracker::class, null, null),
      loyaltyViewModel = get(TokenExchangeViewModel::class, null, null),
      onMemberSignedIn = get(OnMemberSignedIn::class, null, null),
    )
  }
  factory<TokenExchangeTracker>(qualifier = null) {
    TokenExchangeTracker(
      analyticsTracker = get(AnalyticsEventTracker::class, null, null),
      loyaltyViewModel = get(TokenExchangeViewModel::class, null, null),
    )
  }
  factory<ItemExchangeTracker>(qualifier = null) {
    ItemExchangeTracker(
      analyticsTracker = get(AnalyticsEventTracker::class, null, null),
      itemViewModel = get(TokenExchangeViewModel::class, null, null),
    )
  }
  factory<VerifyAndContinueUseCase>(qualifier = null) {
    // apiClient resolves AuthApiClient through the ApiClient alias, and signInCoordinator is a new
    // SignInCoordinator graph.
    VerifyAndContinueUseCase(
      apiClient = get(ApiClient::class, null, null),
      signInCoordinator = get(SignInCoordinator::class, null, null),
      profileLoader = get(ProfileLoader::class, null, null),
    )
  }
  factory<PaymentCardUrlProvider>(qualifier = null) {
    // PaymentCardUrlMapper is a no-argument factory, so PaymentCardLoader below gets a separate
    // mapper instance from this provider's.
    PaymentCardUrlProvider(paymentCardUrlMapper = get(PaymentCardUrlMapper::class, null, null))
  }
  factory<ErrorReportingCache>(qualifier = null) {
    // ErrorReporter is a factory too, so this cache's reporter is its own object wrapping the
    // LoggingContext binding, which this file imports as ErrorTracker.
    ErrorReportingCache(errorReporter = get(ErrorReporter::class, null, null))
  }
  factory<PlaceholderMarker>(qualifier = null) {
    // The binding's type is PlaceholderMarker while the lambda returns a
    // RewardsCelebrationPlaceholder, so only requests for PlaceholderMarker reach this definition;
    // a request for RewardsCelebrationPlaceholder by its own class does not.
    RewardsCelebrationPlaceholder(rewardsCelebration = get(RewardsCelebrationResult::class, null, null))
  }
  factory<ProfileCheckAction>(qualifier = null) {
    // ProfileCheckAction is resolved by many definitions in this file, among them Locator,
    // DietaryTagsLoader, OrderCheckUseCase and TabSelectionTracker. As a factory, it gives each of
    // them its own instance, each holding a TokenProvider and a ProfileRepository.
    ProfileCheckAction(
      sessionStore = get(TokenProvider::class, null, null),
      profileRepository = get(ProfileRepository::class, null, null),
    )
  }
  factory<LoyaltyResourceProvider>(qualifier = null) {
    LoyaltyResourceProvider(loyaltyMessageProvider = get(LoyaltyMessageProvider::class, null, null))
  }
  factory<LogoutUseCase>(qualifier = null) {
    // Collaborators come by class: AuthApiClient through the ApiClient alias, LocationRepository2
    // through the LocationProvider alias, and the PreferencesStore single, so this use case's
    // preferences are the app-wide PreferencesStore instance.
    LogoutUseCase(
      sessionStore = get(ApiClient::class, null, null),
      profileSource = get(ProfileRepository::class, null, null),
      stateStore = get(AnalyticsTracker4::class, null, null),
      preferences = get(PreferencesStore::class, null, null),
      cleanup = get(LocationProvider::class, null, null),
      scope = get(ConfigFetcher::class, null, null),
      sessionScope = get(AdobeAnalyticsTracker::class, null, null),
    )
  }
  factory<AnnouncementsSyncer>(qualifier = null) {
    // refreshTrigger is typed by the constructor; dataComponent resolves DatabaseIdleWaiter and
    // scheduler resolves ApiService.
    AnnouncementsSyncer(
      dataComponent = get(DatabaseIdleWaiter::class, null, null),
      settings = get(AdobeAnalyticsTracker::class, null, null),
      refreshTrigger = get(),
      scheduler = get(ApiService::class, null, null),
    )
  }
  factory<AnnouncementsTracker>(qualifier = null) {
    // viewModel is a new AnnouncementsViewModel from its factory below, a separate instance from
    // any other AnnouncementsViewModel resolved elsewhere.
    AnnouncementsTracker(
      analyticsTracker = get(AnalyticsEventTracker::class, null, null),
      viewModel = get(AnnouncementsViewModel::class, null, null),
    )
  }
  factory<ListFetcher>(qualifier = null) {
    ListFetcher(
      source = get(AdobeAnalyticsTracker::class, null, null),
    )
  }
  factory<SuspendStringLoader>(qualifier = null) {
    SuspendStringLoader(
      source = get(AdobeAnalyticsTracker::class, null, null),
    )
  }
  factory<PaymentCardLoader>(qualifier = null) {
    // urlMapper is a fresh PaymentCardUrlMapper and errorReporter a fresh ErrorReporter;
    // paymentDataSource is the member-less PaymentDataSource object.
    PaymentCardLoader(
      paymentDataSource = get(PaymentDataSource::class, null, null),
      urlMapper = get(PaymentCardUrlMapper::class, null, null),
      errorReporter = get(ErrorReporter::class, null, null),
    )
  }
  factory<LastFourNumberFormatter>(qualifier = null) {
    LastFourNumberFormatter()
  }
  factory<TimeProvider>(qualifier = null) {
    // TimeProvider is built from a lambda, so the clock is read on each call, not at construction:
    // a provider created at t=1000 ms and invoked at t=6000 ms returns 6000, in epoch
    // milliseconds.
    TimeProvider { System.currentTimeMillis() }
  }
  factory<RewardsExchangeActionMapper>(qualifier = null) {
    RewardsExchangeActionMapper()
  }
  factory<ItemRepository>(qualifier = null) {
    ItemRepository(dataSource = get(DataSource::class, null, null))
  }
  factory<MenuDetailsLoader>(qualifier = null) {
    // menuLoader is a BagMenuLoader, which brings its own MenuLoader2 and CheckoutOwner;
    // storeDescriptionRepository and allergenLoader come from no-argument factories.
    MenuDetailsLoader(
      menuLoader = get(BagMenuLoader::class, null, null),
      storeDescriptionRepository = get(StoreDescriptionRepository::class, null, null),
      allergenLoader = get(AllergenLoader::class, null, null),
    )
  }
  factory<CustomizationUseCase>(qualifier = null) {
    CustomizationUseCase()
  }
  factory<RecentOrdersLoader>(qualifier = null) {
    RecentOrdersLoader()
  }
  factory<AchievementsLoader>(qualifier = null) {
    // rewardsService resolves ExtrasRepository and dataSource a ProfileCheckAction; preferences is
    // the PreferenceStore single, which is a different object from the PreferencesStore single.
    AchievementsLoader(
      rewardsService = get(ExtrasRepository::class, null, null),
      preferences = get(PreferenceStore::class, null, null),
      dataSource = get(ProfileCheckAction::class, null, null),
    )
  }
  factory<MenuItemDetailsProvider>(qualifier = null) {
    // All eleven collaborators are resolved by class. RewardsCardFactory is a factory of eighteen
    // arguments and CacheRefreshCheck pulls in a whole LogoutUseCase, so one
    // MenuItemDetailsProvider request constructs both of those trees.
    MenuItemDetailsProvider(
      menuItemResolver = get(MenuItemResolver::class, null, null),
      customizationUseCase = get(CustomizationUseCase::class, null, null),
      resultPair = get(ResultsPair::class, null, null),
      dataCombiner = get(DataCombiner::class, null, null),
      joiner = get(Joiner::class, null, null),
      sharedFlowEmitter = get(SharedFlowEmitter::class, null, null),
      cacheRefreshCheck = get(CacheRefreshCheck::class, null, null),
      cache = get(Cache::class, null, null),
      tracker = get(MarketingTracker::class, null, null),
      rewardsCardFactory = get(RewardsCardFactory::class, null, null),
      logger = get(DiscountItemLogger::class, null, null),
    )
  }
  factory<LoadUpsellDataSuspend>(qualifier = null) {
    LoadUpsellDataSuspend()
  }
  factory<LoyaltyData>(qualifier = null) {
    LoyaltyData()
  }
  factory<RecentOrdersMapper>(qualifier = null) {
    RecentOrdersMapper()
  }
  factory<SearchDataSource>(qualifier = null) {
    SearchDataSource()
  }
  factory<MenuDataSource>(qualifier = null) {
    MenuDataSource()
  }
  factory<AddToOrderInteractor>(qualifier = null) {
    // dataSource resolves OrderRepository5 through the FetchRepository alias, and
    // nonFoodMenuHandler is a fresh AddToOrderUseCase; progressTracker takes its binding from the
    // constructor parameter's type.
    AddToOrderInteractor(
      dataSource = get(FetchRepository::class, null, null),
      orderProcessor = get(OrderManager::class, null, null),
      progressTracker = get(),
      menuRepository = get(BagMenuLoader::class, null, null),
      nonFoodMenuHandler = get(AddToOrderUseCase::class, null, null),
    )
  }
  factory<ObservationRepository>(qualifier = null) {
    ObservationRepository()
  }
  factory<PickupStatusRepository>(qualifier = null) {
    PickupStatusRepository()
  }
  factory<UnitSuspendAction>(qualifier = null) {
    UnitSuspendAction()
  }
  factory<CustomizationFlowUseCase>(qualifier = null) {
    CustomizationFlowUseCase()
  }
  factory<CheckoutProfileGate>(qualifier = null) {
    // profileRepository, sessionStore and analyticsTracker resolve ProfileRepository,
    // TokenProvider and AnalyticsTracker4 by class, for each new gate.
    CheckoutProfileGate(
      profileRepository = get(ProfileRepository::class, null, null),
      sessionStore = get(TokenProvider::class, null, null),
      analyticsTracker = get(AnalyticsTracker4::class, null, null),
    )
  }
  factory<DiscountItemLogger>(qualifier = null) {
    DiscountItemLogger()
  }
  factory<NavigationResult>(qualifier = null) {
    NavigationResult()
  }
  factory<CharitableCampaignsUseCaseV2>(qualifier = null) {
    CharitableCampaignsUseCaseV2()
  }
  factory<CharitableCampaignUseCase>(qualifier = null) {
    CharitableCampaignUseCase()
  }
  factory<DeliveryServiceGate>(qualifier = null) {
    DeliveryServiceGate()
  }
  factory<DeliveryServiceGates>(qualifier = null) {
    DeliveryServiceGates()
  }
  factory<LoyaltyLocalDataSource>(qualifier = null) {
    LoyaltyLocalDataSource()
  }
  factory<PlacesRepository>(qualifier = null) {
    PlacesRepository()
  }
  factory<TokenExchangeViewModel>(qualifier = null) {
    TokenExchangeViewModel()
  }
  factory<FindViewModelProvider>(qualifier = null) {
    FindViewModelProvider()
  }
  factory<OnMemberSignedIn>(qualifier = null) {
    OnMemberSignedIn()
  }
  factory<PaymentCardUrlMapper>(qualifier = null) {
    PaymentCardUrlMapper()
  }
  factory<RewardsCelebrationResult>(qualifier = null) {
    RewardsCelebrationResult()
  }
  factory<UiEventChannel>(qualifier = null) {
    UiEventChannel()
  }
  factory<CheckoutProfileItemLogger>(qualifier = null) {
    CheckoutProfileItemLogger()
  }
  factory<LoyaltyMessageProvider>(qualifier = null) {
    LoyaltyMessageProvider()
  }
  factory<LoginViewModel>(qualifier = null) {
    // isLoading, isTopLevel and fromAction are read by position 0, 1 and 2 from the parameters
    // passed at resolution, so parametersOf(true, false, action) sets isLoading true and
    // isTopLevel false. requestBundle is looked up by type among those parameters and is null when
    // none of that type is passed. Resolving without at least three parameters fails.
    LoginViewModel(
      appContext = get(AppContext::class, null, null),
      isLoading = it.get(0),
      isTopLevel = it.get(1),
      fromAction = it.get(2),
      requestBundle = it.getOrNull(),
      tokenExchangeUseCase = get(TokenExchangeUseCase::class, null, null),
      cartStore = get(),
      flowHandler = get(),
      profileFlow = get(ProfileLoader::class, null, null),
      databaseIdleWaiter = get(DatabaseIdleWaiter::class, null, null),
      sessionManager = get(SessionManager::class, null, null),
      preferencesStore = get(PreferencesStore::class, null, null),
      featureFlagManager = get(FeatureFlagManager::class, null, null),
      cardRepository = get(CardRepository::class, null, null),
    )
  }
  // The announcements screen's view model (AnnouncementsFragment asks for it by type).
  factory<AnnouncementsViewModel>(qualifier = null) {
    AnnouncementsViewModel(
      defaultAppContext = get(AppContext::class, null, null),
      authStatusFlowUseCase = get(AuthStatusFlowUseCase::class, null, null),
      cachedAnnouncementFlowUseCase = get(),
      setAnnouncementToSeenUseCase = get(),
      appContextFlowUseCase = get(AppContextFlowUseCase::class, null, null),
      enrolledInLoyaltyFlowUseCase = get(IsEnrolledInLoyaltyFlowUseCase::class, null, null),
      environment = get(),
      preferenceManager = get(PreferencesStore::class, null, null),
    )
  }
  // The announcements screen's cached announcement and its seen flag (the stored announcement_v2
  // row of the customer's country).
  factory<CachedAnnouncementFlowUseCase>(qualifier = null) {
    CachedAnnouncementFlowUseCase(get(ChipotleDatabase::class, null, null), get(AppContextFlowUseCase::class, null, null))
  }
  factory<SetAnnouncementToSeenUseCase>(qualifier = null) {
    // Takes the same two positional arguments as the cached-announcement use case: the database
    // binding first, then a new AppContextFlowUseCase.
    SetAnnouncementToSeenUseCase(get(ChipotleDatabase::class, null, null), get(AppContextFlowUseCase::class, null, null))
  }
  factory<OnSync>(qualifier = null) {
    OnSync()
  }
  factory<ConfigDataSource>(qualifier = null) {
    ConfigDataSource()
  }
  factory<CharityPreferenceStore>(qualifier = null) {
    CharityPreferenceStore()
  }
  factory<StringDataSource>(qualifier = null) {
    StringDataSource()
  }
  factory<ReceiptRepository>(qualifier = null) {
    ReceiptRepository()
  }
  factory<StoreDescriptionRepository>(qualifier = null) {
    StoreDescriptionRepository()
  }
  factory<AllergenLoader>(qualifier = null) {
    AllergenLoader()
  }
  factory<EditAddressUseCase>(qualifier = null) {
    EditAddressUseCase()
  }
  factory<ReverseGeocoder>(qualifier = null) {
    ReverseGeocoder()
  }
  factory<AnalyticsDataSource>(qualifier = null) {
    AnalyticsDataSource()
  }
  factory<AddressDataSource>(qualifier = null) {
    AddressDataSource()
  }
  factory<AttemptCoordinator>(qualifier = null) {
    AttemptCoordinator()
  }
  factory<ConfigUpdater>(qualifier = null) {
    ConfigUpdater()
  }
  factory<BrowseDataSource>(qualifier = null) {
    BrowseDataSource()
  }
  factory<OrderingService>(qualifier = null) {
    OrderingService()
  }
  factory<RegistrationApi>(qualifier = null) {
    RegistrationApi()
  }
  factory<DeliveryUseCase>(qualifier = null) {
    DeliveryUseCase()
  }
  factory<CartEditor>(qualifier = null) {
    CartEditor()
  }
  factory<OnTogglesValidation>(qualifier = null) {
    OnTogglesValidation()
  }
  factory<FetchLoyaltyStatementsUseCase>(qualifier = null) {
    FetchLoyaltyStatementsUseCase()
  }
  factory<CalculateExpirationUseCase>(qualifier = null) {
    CalculateExpirationUseCase()
  }
  factory<ScopeActivator>(qualifier = null) {
    ScopeActivator()
  }
  factory<ModuleScopeProvider>(qualifier = null) {
    ModuleScopeProvider()
  }
  factory<OrderHistoryActions>(qualifier = null) {
    OrderHistoryActions()
  }
  factory<RewardsLoader>(qualifier = null) {
    RewardsLoader()
  }
  factory<LoyaltyTransferPreferenceStore>(qualifier = null) {
    LoyaltyTransferPreferenceStore()
  }
  factory<PickupPreferenceRepository>(qualifier = null) {
    PickupPreferenceRepository()
  }
  factory<EventPreferencesRepository>(qualifier = null) {
    EventPreferencesRepository()
  }
  factory<MealDataSource>(qualifier = null) {
    MealDataSource()
  }
  factory<RewardsCheckoutGate>(qualifier = null) {
    RewardsCheckoutGate()
  }
  factory<LoadMenuItemSuspend>(qualifier = null) {
    LoadMenuItemSuspend()
  }
  factory<LoadAddressSuspend>(qualifier = null) {
    LoadAddressSuspend()
  }
  factory<CheckoutCompleteAction>(qualifier = null) {
    CheckoutCompleteAction()
  }
  factory<GuestProfileRepository>(qualifier = null) {
    GuestProfileRepository()
  }
  factory<AddToListSuspend>(qualifier = null) {
    AddToListSuspend()
  }
  factory<PaginationRepository>(qualifier = null) {
    PaginationRepository()
  }
  factory<DocumentProcessor>(qualifier = null) {
    DocumentProcessor()
  }
  factory<LoadUpsellRecommendationsSuspend>(qualifier = null) {
    LoadUpsellRecommendationsSuspend()
  }
  factory<OrderIntentResolver>(qualifier = null) {
    OrderIntentResolver()
  }
  factory<UtilityBillRepository>(qualifier = null) {
    UtilityBillRepository()
  }
  factory<OrderIdProvider>(qualifier = null) {
    OrderIdProvider()
  }
  factory<SaveTokensUseCase>(qualifier = null) {
    SaveTokensUseCase()
  }
  factory<LoadSettingsSuspend>(qualifier = null) {
    LoadSettingsSuspend()
  }
  factory<ErrorMessageResolver>(qualifier = null) {
    ErrorMessageResolver()
  }
  factory<LoadOrderHistorySuspend>(qualifier = null) {
    LoadOrderHistorySuspend()
  }
  factory<PreferenceUpdater>(qualifier = null) {
    PreferenceUpdater()
  }
  factory<DeliveryAddressUseCase>(qualifier = null) {
    DeliveryAddressUseCase()
  }
  factory<OfferDataSource>(qualifier = null) {
    OfferDataSource()
  }
  factory<ProfileAction>(qualifier = null) {
    ProfileAction()
  }
  factory<PushRepository>(qualifier = null) {
    PushRepository()
  }
  factory<NotificationSource>(qualifier = null) {
    NotificationSource()
  }
  single<AddressUseCase>(
    qualifier = null,
    createdAtStart = false,
  ) {
    // AddressUseCase is a single created on first request, so the EditAddressUseCase,
    // ReverseGeocoder and LocationRepository2 instances it resolves then stay with it for the
    // whole run, while other requests for those factory types get different objects.
    AddressUseCase(
      statementStore = get(StatementStore::class, null, null),
      preferenceStorage = get(PreferenceStorage::class, null, null),
      editAddressUseCase = get(EditAddressUseCase::class, null, null),
      reverseGeocoder = get(ReverseGeocoder::class, null, null),
      locationRepository = get(LocationRepository2::class, null, null),
    )
  }
  // The FullStory tracker (the analytics trackers' list gets it).
  single<FullStoryTracker>(
    qualifier = null,
    createdAtStart = false,
  ) {
    FullStoryTracker(accountState = get(AccountState2::class, null, null))
  }
  single<CountryMapper>(
    qualifier = null,
    createdAtStart = false,
  ) {
    // A single with no arguments; GatewayProviderSessionUseCase near the end of the module
    // receives this shared instance.
    CountryMapper()
  }
  single<AnalyticsTracker>(
    qualifier = null,
    createdAtStart = false,
  ) {
    // As a single, it captures the FirebaseAnalytics single and one AnalyticsDataSource instance
    // at first use and keeps them.
    AnalyticsTracker(
      firebaseAnalytics = get(FirebaseAnalytics::class, null, null),
      analyticsDataSource = get(AnalyticsDataSource::class, null, null),
    )
  }
  single<CardRepository>(
    qualifier = null,
    createdAtStart = false,
  ) {
    // scope is the unqualified CoroutineScope, which this module aliases to the app-wide scope, so
    // work launched there is not tied to a screen. fulfilmentFlowProvider is also a single, so
    // resolving CardRepository first also creates FulfilmentFlowProvider if it does not exist yet.
    CardRepository(
      scope = get(CoroutineScope::class, null, null),
      countryMapper = get(),
      fulfilmentFlowProvider = get(FulfilmentFlowProvider::class, null, null),
      onFindResult = get(AnalyticsTracker4::class, null, null),
    )
  }
  factory<AddressRepository>(qualifier = null) {
    // api is a new RestaurantRepository and requester resolves OrderRepository3; the classes in
    // get, not the parameter names, decide what each receives.
    AddressRepository(
      api = get(RestaurantRepository::class, null, null),
      requester = get(OrderRepository3::class, null, null),
    )
  }
  factory<UrlBuilder>(qualifier = null) {
    UrlBuilder(
      profileRepository = get(ProfileRepository::class, null, null),
      favoriteRestaurantsFlow = get(PickupPreferenceLoader::class, null, null),
    )
  }
  factory<RedirectHandler>(qualifier = null) {
    RedirectHandler(
      attemptCoordinator = get(AttemptCoordinator::class, null, null),
      configUpdater = get(ConfigUpdater::class, null, null),
    )
  }
  factory<BrowseRepository>(qualifier = null) {
    BrowseRepository(dataSource = get(BrowseDataSource::class, null, null))
  }
  factory<OrderService>(qualifier = null) {
    OrderService(
      locationRepository = get(AppContextUseCase::class, null, null),
      menuRepository = get(MenuLoader2::class, null, null),
      itemRepository = get(),
      restaurantRepository = get(),
      mealMapper = get(MenuItemBuilder::class, null, null),
      orderDao = get(OrderRepository5::class, null, null),
    )
  }
  factory<RegistrationRepository>(qualifier = null) {
    // RegistrationApi is a no-argument factory, so each RegistrationRepository has its own.
    RegistrationRepository(api = get(RegistrationApi::class, null, null))
  }
  factory<AuthRepository>(qualifier = null) {
    // authApiClient resolves AuthApiClient by its own name here, the same binding the ApiClient
    // alias reaches elsewhere.
    AuthRepository(
      authApiClient = get(AuthApiClient::class, null, null),
      errorReporter = get(ErrorReporter::class, null, null),
    )
  }
  factory<RegistrationUseCase>(qualifier = null) {
    RegistrationUseCase(
      registrationRepository = get(RegistrationRepository::class, null, null),
      errorReporter = get(ErrorReporter::class, null, null),
    )
  }
  factory<OrderApiRepository>(qualifier = null) {
    // orderApiClient is the member-less OrderApiClient object, and errorReporter a new
    // ErrorReporter.
    OrderApiRepository(
      orderApiClient = get(OrderApiClient::class, null, null),
      errorReporter = get(ErrorReporter::class, null, null),
    )
  }
  // Each MenuLoader is built for the store id and restaurant name it is requested with.
  factory<MenuLoader>(qualifier = null) {
    // storeId is read from position 0 and restaurantName from position 1 of the resolution
    // parameters, so callers pass them in that order, as in parametersOf(storeId, name).
    MenuLoader(
      menuRepository = get(MenuRepository3::class, null, null),
      storeId = it.get(0),
      restaurantName = it.get(1),
    )
  }
  single<FragmentManagerHost>(
    qualifier = null,
    createdAtStart = false,
  ) {
    FragmentManagerHost()
  }
  // MemberExpirationCalculator is a lazy singleton. Its MemberIdStore is captured once, on first use.
  single<MemberExpirationCalculator>(
    qualifier = null,
    createdAtStart = false,
  ) {
    MemberExpirationCalculator(memberIdStore = get(MemberIdStore::class, null, null))
  }
  factory<LoyaltyApiRepository>(qualifier = null) {
    // api is the member-less LoyaltyApiClient object registered at the end of the module.
    LoyaltyApiRepository(
      api = get(LoyaltyApiClient::class, null, null),
      errorReporter = get(ErrorReporter::class, null, null),
    )
  }
  factory<NetworkState>(qualifier = null) {
    NetworkState()
  }
  factory<OrderWrapperFetcher>(qualifier = null) {
    // container resolves OrderRepository3, the class the order-history loaders below also use.
    OrderWrapperFetcher(container = get(OrderRepository3::class, null, null))
  }
  factory<OrderSubmittedCleanup>(qualifier = null) {
    // orderSource is an OrderManager and orderRepository an OrderRepository5; preferenceStore is
    // the PreferencesStore single.
    OrderSubmittedCleanup(
      orderSource = get(OrderManager::class, null, null),
      orderRepository = get(OrderRepository5::class, null, null),
      preferenceStore = get(PreferencesStore::class, null, null),
    )
  }
  factory<ToggleFlow>(qualifier = null) {
    ToggleFlow(
      fu = get(OrderManager::class, null, null),
      source = get(OrderRepository5::class, null, null),
    )
  }
  factory<DiscountLoader>(qualifier = null) {
    // discountRepository is typed by DiscountLoader's constructor; orderRepository resolves
    // OrderManager.
    DiscountLoader(
      orderRepository = get(OrderManager::class, null, null),
      discountRepository = get(),
    )
  }
  factory<DataCombiner>(qualifier = null) {
    // secondSource comes from the constructor parameter's type; firstSource is the shared
    // CardRepository and thirdSource a new OrderHistoryPipeline over RewardsRepository.
    DataCombiner(
      firstSource = get(CardRepository::class, null, null),
      secondSource = get(),
      thirdSource = get(OrderHistoryPipeline::class, null, null),
    )
  }
  factory<PaymentSectionMapper>(qualifier = null) {
    PaymentSectionMapper()
  }
  factory<ErrorReporter>(qualifier = null) {
    // ErrorTracker is this file's import alias for LoggingContext, so every ErrorReporter built
    // here wraps the LoggingContext binding.
    ErrorReporter(errorTracker = get(ErrorTracker::class, null, null))
  }
  factory<RewardsCardFactory>(qualifier = null) {
    // userProfile receives the unqualified CoroutineDispatcher, which this module binds to
    // Dispatchers.IO. Eight arguments use get() and take their binding from the constructor's
    // parameter types, and recentOrdersRepository is a new RecentOrdersFlowFactory over
    // OrderRepository3.
    RewardsCardFactory(
      rewardsRepository = get(RewardsRepository::class, null, null),
      userProfile = get(CoroutineDispatcher::class, null, null),
      fulfilmentClient = get(),
      deliveryRepository = get(),
      announcementRepository = get(),
      recentOrdersRepository = get(RecentOrdersFlowFactory::class, null, null),
      extrasRepository = get(),
      profileRepository = get(ProfileRepository::class, null, null),
      couponClient = get(MenuItemResolver::class, null, null),
      cartRepository = get(),
      walletRepository = get(CheckoutOwner::class, null, null),
      exchangeRepository = get(ProfileRefresher::class, null, null),
      dispatcherProvider = get(),
      extrasClient = get(),
      scopeProvider = get(SettingsRepository::class, null, null),
      configProvider = get(NetworkInjection::class, null, null),
      clockProvider = get(ExtrasRepository::class, null, null),
      loggerProvider = get(),
    )
  }
  factory<BagSubmitter>(qualifier = null) {
    // preferenceStorage is the member-less PreferenceStorage object, not either preferences
    // single.
    BagSubmitter(
      bagApiClient = get(BagApiClient::class, null, null),
      preferenceStorage = get(PreferenceStorage::class, null, null),
      analyticsTracker = get(AnalyticsEventTracker::class, null, null),
    )
  }
  // StateHolderScope is built with its constructor's three parameters (a Java class: by position).
  // This factory is registered unqualified.
  factory<StateHolderScope>(qualifier = null) {
    StateHolderScope(
      get(RewardsCardFactory::class, null, null),
      get(ProfileCheckAction::class, null, null),
      get(OrderStateFetcher::class, null, null),
    )
  }
  factory<OrderFetcher>(qualifier = null) {
    // service resolves OrderRepository5, the same class the FetchRepository alias names.
    OrderFetcher(
      service = get(OrderRepository5::class, null, null),
    )
  }
  single<PreferencesStore>(qualifier = null, createdAtStart = false) {
    // PreferencesStore and the PreferenceStore single below are two separate objects over one
    // SharedPreferences binding; consumers get whichever class their definition names.
    PreferencesStore(
      prefs = get(android.content.SharedPreferences::class, null, null),
    )
  }
  // The app's preferences as a PreferenceStore (CacheRefreshCheck, SubmitOrderUseCase, the sign-up
  // and order history view models ...): the same SharedPreferences, every key (null key set).
  single<PreferenceStore>(qualifier = null, createdAtStart = false) {
    PreferenceStore(prefs = get(android.content.SharedPreferences::class, null, null), keys = null)
  }
  factory<LoyaltyTransferStatus>(qualifier = null) {
    LoyaltyTransferStatus(store = get(LoyaltyTransferPreferenceStore::class, null, null))
  }
  factory<OrderExistenceChecker>(qualifier = null) {
    // orderRepository resolves OrderRepository5 through the FetchRepository alias.
    OrderExistenceChecker(
      orderRepository = get(FetchRepository::class, null, null),
    )
  }
  factory<MenuAvailabilityChecker>(qualifier = null) {
    // menuRepository is the member-less MenuCatalogRepository object registered at the end of the
    // module.
    MenuAvailabilityChecker(menuRepository = get(MenuCatalogRepository::class, null, null))
  }
  factory<EventPreferencesUseCase>(qualifier = null) {
    EventPreferencesUseCase(eventRepository = get(EventPreferencesRepository::class, null, null))
  }
  factory<MealRepository>(qualifier = null) {
    // dataSource is a new MealDataSource built with no arguments.
    MealRepository(dataSource = get(MealDataSource::class, null, null))
  }
  factory<AddItemToOrderUseCase>(qualifier = null) {
    // viewModel resolves OrderManager and orderRepository resolves OrderRepository5 through
    // FetchRepository.
    AddItemToOrderUseCase(
      viewModel = get(OrderManager::class, null, null),
      orderRepository = get(FetchRepository::class, null, null),
    )
  }
  factory<CheckoutOwner>(qualifier = null) {
    // CheckoutOwner is requested as fulfilmentSource, fulfilmentRepository or walletRepository by
    // many definitions; each gets a new CheckoutOwner over a new FulfilmentRepository, since both
    // are factories.
    CheckoutOwner(fulfilmentRepository = get(FulfilmentRepository::class, null, null))
  }
  factory<TopLevelMenuItemLoader>(qualifier = null) {
    // menuService resolves MenuLoader2 and source a new CheckoutOwner.
    TopLevelMenuItemLoader(
      menuService = get(MenuLoader2::class, null, null),
      source = get(CheckoutOwner::class, null, null),
    )
  }
  factory<OrderMenuItemLoader>(qualifier = null) {
    // menuRepository resolves MenuLoader2 and orderRepository OrderRepository5 by class.
    OrderMenuItemLoader(
      menuRepository = get(MenuLoader2::class, null, null),
      orderRepository = get(OrderRepository5::class, null, null),
    )
  }
  single<FulfilmentFlowProvider>(
    qualifier = null,
    createdAtStart = false,
  ) {
    // As a single, its scope, FulfilmentRepository and two trackers are fixed at first resolution;
    // CardRepository and every GetFulfilmentFlowUseCase reach this one provider.
    FulfilmentFlowProvider(
      scope = get(CoroutineScope::class, null, null),
      repository = get(FulfilmentRepository::class, null, null),
      tracker = get(AnalyticsTracker2::class, null, null),
      achievements = get(AnalyticsTracker4::class, null, null),
    )
  }
  factory<FulfilmentTriggerUseCase>(qualifier = null) {
    // timeProvider is the lambda-backed TimeProvider, so each call the use case makes on it
    // returns the current System.currentTimeMillis().
    FulfilmentTriggerUseCase(timeProvider = get(TimeProvider::class, null, null))
  }
  factory<StoredCartUseCase>(qualifier = null) {
    // preferenceStorage is the member-less PreferenceStorage object registered at the end.
    StoredCartUseCase(preferenceStorage = get(PreferenceStorage::class, null, null))
  }
  factory<OfferLookupUseCase>(qualifier = null) {
    // lookupRepository resolves ProfileRepository by class.
    OfferLookupUseCase(lookupRepository = get(ProfileRepository::class, null, null))
  }
  factory<DeliveryAddressLoader>(qualifier = null) {
    DeliveryAddressLoader(source = get(ProfileRepository::class, null, null))
  }
  factory<MenuCatalogViewModel>(qualifier = null) {
    // Both arguments are member-less objects from the end of the module: MenuCatalogRepository and
    // MenuConfiguration.
    MenuCatalogViewModel(
      menuRepository = get(MenuCatalogRepository::class, null, null),
      configuration = get(MenuConfiguration::class, null, null),
    )
  }
  factory<UnitSuspendAdapter>(qualifier = null) {
    UnitSuspendAdapter(delegate = get())
  }
  factory<GuestInfoPrefillUseCase>(qualifier = null) {
    // profileRepository is a new GuestProfileRepository, a no-argument factory, not
    // ProfileRepository.
    GuestInfoPrefillUseCase(profileRepository = get(GuestProfileRepository::class, null, null))
  }
  factory<ProfileFlowMapper>(qualifier = null) {
    // HomeRepository and OrderSummaryBuilder each build their own ProfileFlowMapper from this
    // factory.
    ProfileFlowMapper(
      profileRepository = get(ProfileRepository::class, null, null),
    )
  }
  factory<SaveCardTokenUseCase>(qualifier = null) {
    // tokenStore is a new Session3, which resolves the database binding and asks it for the card
    // token DAO.
    SaveCardTokenUseCase(tokenStore = get(Session3::class, null, null))
  }
  // The session's card token store reads the database's card token DAO.
  factory<Session3>(qualifier = null) {
    Session3(get<ChipotleDatabase>(ChipotleDatabase::class, null, null).getChipotleCardTokenDao())
  }
  factory<LocationRepository2>(qualifier = null) {
    // The database binding is passed positionally; MapUseCase, StoresUseCase, ItemFlowCreator,
    // LogoutUseCase and OrderViewModel each get a new repository over it.
    LocationRepository2(get(ChipotleDatabase::class, null, null))
  }
  // The pickup-arrival side of an order: the do-nothing source.
  factory<OrderRepository6>(qualifier = null) {
    // The binding's type is OrderRepository6 while the lambda builds EmptyOrderService, so
    // EmptyOrderService must be an OrderRepository6 to compile and is reachable only through that
    // type.
    EmptyOrderService()
  }
  factory<AuthStatusFlowUseCase>(qualifier = null) {
    // AuthStatusFlowUseCase is resolved by AnnouncementsViewModel, SignedInResultFlowUseCase and
    // MenuController, each getting its own.
    AuthStatusFlowUseCase(profileRepository = get(ProfileRepository::class, null, null))
  }
  factory<ProfileFlowUseCase>(qualifier = null) {
    ProfileFlowUseCase(profileRepository = get(ProfileRepository::class, null, null))
  }
  factory<IsEnrolledInLoyaltyUseCase>(qualifier = null) {
    IsEnrolledInLoyaltyUseCase(profileRepository = get(ProfileRepository::class, null, null))
  }
  factory<IsEnrolledInLoyaltyFlowUseCase>(qualifier = null) {
    IsEnrolledInLoyaltyFlowUseCase(profileRepository = get(ProfileRepository::class, null, null))
  }
  factory<GetFulfilmentFlowUseCase>(qualifier = null) {
    GetFulfilmentFlowUseCase(fulfilmentFlowProvider = get(FulfilmentFlowProvider::class, null, null))
  }
  factory<CardTokenFetcher>(qualifier = null) {
    // repository is a new Session3, the card token store that SaveCardTokenUseCase also builds.
    CardTokenFetcher(repository = get(Session3::class, null, null))
  }
  factory<LoyaltyRepository>(qualifier = null) {
    // loyaltyDataSource and loyaltyToggles are the member-less objects registered at the end of
    // the module.
    LoyaltyRepository(
      loyaltyDataSource = get(LoyaltyDataSource::class, null, null),
      loyaltyToggles = get(LoyaltyToggles::class, null, null),
    )
  }
  factory<PagingOwner>(qualifier = null) {
    // orderSyncManager resolves OrderManager and orderRepository OrderRepository5.
    PagingOwner(
      orderSyncManager = get(OrderManager::class, null, null),
      orderRepository = get(OrderRepository5::class, null, null),
    )
  }
  factory<StringSuspendAction>(qualifier = null) {
    // StringSuspendAction and BooleanSuspendAction below resolve the same two classes,
    // ProfileRepository and PickupPreferenceLoader, under different parameter names.
    StringSuspendAction(
      interactor = get(ProfileRepository::class, null, null),
      callback = get(PickupPreferenceLoader::class, null, null),
    )
  }
  factory<BooleanSuspendAction>(qualifier = null) {
    BooleanSuspendAction(
      sender = get(ProfileRepository::class, null, null),
      receiver = get(PickupPreferenceLoader::class, null, null),
    )
  }
  factory<BooleanFlowProcessor>(qualifier = null) {
    // eventHub is the EventHub single, so every BooleanFlowProcessor shares one hub even though
    // each processor is a new object; repository and refreshUseCase are typed by the constructor.
    BooleanFlowProcessor(
      repository = get(),
      refreshUseCase = get(),
      eventHub = get(EventHub::class, null, null),
    )
  }
  factory<DocumentLoader>(qualifier = null) {
    // documentProcessor is a new DocumentProcessor, built with no arguments.
    DocumentLoader(
      joiner = get(Joiner::class, null, null),
      errorReporter = get(ErrorReporter::class, null, null),
      documentProcessor = get(DocumentProcessor::class, null, null),
    )
  }
  factory<RequestUseCase>(qualifier = null) {
    RequestUseCase(
      repo = get(ProfileRepository::class, null, null),
      channel = get(PickupPreferenceLoader::class, null, null),
    )
  }
  factory<SuspendRequestRunner>(qualifier = null) {
    SuspendRequestRunner(
      className = get(ProfileRepository::class, null, null),
      channel = get(PickupPreferenceLoader::class, null, null),
    )
  }
  factory<MapStore>(qualifier = null) {
    MapStore(preferenceStorage = get(PreferenceStorage::class, null, null))
  }
  factory<LocationStore>(qualifier = null) {
    LocationStore(
      orderRepository = get(OrderRepository5::class, null, null),
    )
  }
  factory<SharedFlowEmitter>(qualifier = null) {
    SharedFlowEmitter(
      source = get(),
      target = get(PickupPreferenceLoader::class, null, null),
    )
  }
  factory<CacheRefreshCheck>(qualifier = null) {
    // refresher is a whole LogoutUseCase of seven dependencies; storage resolves TokenProvider and
    // preferences the PreferenceStore single.
    CacheRefreshCheck(
      storage = get(TokenProvider::class, null, null),
      profileSource = get(ProfileRepository::class, null, null),
      refresher = get(LogoutUseCase::class, null, null),
      preferences = get(PreferenceStore::class, null, null),
    )
  }
  factory<RefreshingCache>(qualifier = null) {
    // Each RefreshingCache builds its own CacheRefreshCheck chain, LogoutUseCase included;
    // SeenFlagChecker builds a RefreshingCache and so the same chain.
    RefreshingCache(
      cacheRefreshCheck = get(CacheRefreshCheck::class, null, null),
      errorReporter = get(ErrorReporter::class, null, null),
    )
  }
  factory<MarketingTracker>(qualifier = null) {
    // Both SDK handles are singles near the end of the module, so every MarketingTracker shares
    // one AppsFlyerLib and one Braze instance.
    MarketingTracker(
      appsFlyerLib = get(AppsFlyerLib::class, null, null),
      braze = get(Braze::class, null, null),
    )
  }
  factory<AuthProviderSession>(qualifier = null) {
    // authProviderHandler is the member-less AuthProviderHandler object.
    AuthProviderSession(authProviderHandler = get(AuthProviderHandler::class, null, null))
  }
  factory<AddMealUseCase>(qualifier = null) {
    // menuRepository resolves MenuLoader2 through the MenuRepository3 alias.
    AddMealUseCase(
      orderManager = get(OrderManager::class, null, null),
      orderApi = get(OrderRepository5::class, null, null),
      menuRepository = get(MenuRepository3::class, null, null),
    )
  }
  factory<UpsellLoader>(qualifier = null) {
    // dispatcher is typed by the constructor; menuRepository resolves MenuLoader2 and config
    // resolves AnalyticsTracker4.
    UpsellLoader(
      orderRepository = get(OrderRepository5::class, null, null),
      menuRepository = get(MenuLoader2::class, null, null),
      dispatcher = get(),
      config = get(AnalyticsTracker4::class, null, null),
      analytics = get(AdobeAnalyticsTracker::class, null, null),
    )
  }
  factory<AddMealInteractor>(qualifier = null) {
    AddMealInteractor(
      orderService = get(OrderManager::class, null, null),
      cartRepository = get(OrderRepository5::class, null, null),
    )
  }
  factory<RetryingCheck>(qualifier = null) {
    RetryingCheck(
      gateway = get(ProfileCheckAction::class, null, null),
      submitter = get(OrderRepository3::class, null, null),
    )
  }
  factory<OrderCheckUseCase>(qualifier = null) {
    // Each argument's class, not its name, decides what it receives: orderRepository gets a
    // GetRestaurantUseCase, restaurantRepository an OrderManager and locationRepository a
    // ProfileRepository. RetryingCheck and AddressRepository are factories that bring their own
    // subtrees.
    OrderCheckUseCase(
      sessionRepository = get(RetryingCheck::class, null, null),
      cartRepository = get(ProfileCheckAction::class, null, null),
      addressRepository = get(AddressRepository::class, null, null),
      profileRepository = get(SubmitOrderUseCase2::class, null, null),
      orderRepository = get(GetRestaurantUseCase::class, null, null),
      restaurantRepository = get(OrderManager::class, null, null),
      deliveryRepository = get(SessionManager::class, null, null),
      configRepository = get(OfferLookupUseCase::class, null, null),
      locationRepository = get(ProfileRepository::class, null, null),
    )
  }
  factory<SubscriptionSyncUseCase>(qualifier = null) {
    // subscriptionApi and profileRepository resolve the same class, so they are one object if
    // ProfileRepository is bound as a single and two if it is a factory; consentSaver is typed by
    // the constructor.
    SubscriptionSyncUseCase(
      subscriptionApi = get(ProfileRepository::class, null, null),
      profileRepository = get(ProfileRepository::class, null, null),
      consentSaver = get(),
      errorFallback = get(kotlinx.coroutines.flow.FlowCollector::class, null, null),
    )
  }
  factory<ProfileFetchHandler>(qualifier = null) {
    // service resolves ProfileRepository and repository PickupPreferenceLoader.
    ProfileFetchHandler(
      service = get(ProfileRepository::class, null, null),
      repository = get(PickupPreferenceLoader::class, null, null),
    )
  }
  factory<PickupPreferenceUseCase>(qualifier = null) {
    // preferencesStore is the PreferencesStore single; analyticsEventBus resolves
    // AnalyticsTracker4.
    PickupPreferenceUseCase(
      profileRepository = get(ProfileRepository::class, null, null),
      loadProfileUseCase = get(PickupPreferenceLoader::class, null, null),
      analyticsEventBus = get(AnalyticsTracker4::class, null, null),
      preferencesStore = get(PreferencesStore::class, null, null),
    )
  }
  factory<ReportRepository>(qualifier = null) {
    // All three arguments come from the constructor's declared parameter types, in order.
    ReportRepository(get(), get(), get())
  }
  factory<OrderSubmissionUseCase>(qualifier = null) {
    // orderingService and errorMessageResolver are no-argument factories, and preferenceStorage is
    // the member-less PreferenceStorage object.
    OrderSubmissionUseCase(
      errorReporter = get(ErrorReporter::class, null, null),
      orderingService = get(OrderingService::class, null, null),
      preferenceStorage = get(PreferenceStorage::class, null, null),
      errorMessageResolver = get(ErrorMessageResolver::class, null, null),
    )
  }
  factory<OrderHistoryLoader>(qualifier = null) {
    // OrderHistoryLoader and FavoriteSource below both wrap OrderRepository3.
    OrderHistoryLoader(repository = get(OrderRepository3::class, null, null))
  }
  factory<FavoriteSource>(qualifier = null) {
    FavoriteSource(repository = get(OrderRepository3::class, null, null))
  }
  factory<SyncRecentFetchUseCase>(qualifier = null) {
    // enabledSource and orderSource come from the constructor parameters' types, while
    // FavoriteSyncAction below names its sources explicitly; preferenceStore is the
    // PreferenceStore single.
    SyncRecentFetchUseCase(
      enabledSource = get(),
      orderSource = get(),
      orderHistoryLoader = get(OrderHistoryLoader::class, null, null),
      preferenceStore = get(PreferenceStore::class, null, null),
    )
  }
  factory<FavoriteSyncAction>(qualifier = null) {
    // orderSource is the OrderCountSuspendLambda registered near the end over OrderRepository3,
    // ProfileRepository, TokenProvider and FulfilmentRepository; preferences is the
    // PreferencesStore single.
    FavoriteSyncAction(
      enabledSource = get(ProfileCheckAction::class, null, null),
      orderSource = get(OrderCountSuspendLambda::class, null, null),
      favoriteSource = get(FavoriteSource::class, null, null),
      preferences = get(PreferencesStore::class, null, null),
    )
  }
  factory<RewardsStatusUpdater>(qualifier = null) {
    // repository resolves OrderRepository5 by class.
    RewardsStatusUpdater(repository = get(OrderRepository5::class, null, null))
  }
  factory<OrderFulfilmentResetter>(qualifier = null) {
    OrderFulfilmentResetter(
      orderFlow = get(CurrentOrderFlowUseCase::class, null, null),
      confirmationChannel = get(ProfileCheckAction::class, null, null),
      requestSender = get(DeliveryAddressSelector::class, null, null),
      fulfilmentResetter = get(SessionManager::class, null, null),
      secondaryResetter = get(OrderCheckUseCase::class, null, null),
    )
  }
  factory<SubmitOrderUseCase>(qualifier = null) {
    // addressRepository is an OrderDao from the factory near the end, built from MenuLoader2,
    // ProfileCheckAction, IsEnrolledInLoyaltyUseCase and Limiter; orderSource and eventChannel are
    // typed by the constructor.
    SubmitOrderUseCase(
      orderSource = get(),
      fulfilmentRepository = get(CheckoutOwner::class, null, null),
      addressRepository = get(OrderDao::class, null, null),
      orderRepository = get(OrderManager::class, null, null),
      savedStateStore = get(PreferencesStore::class, null, null),
      eventChannel = get(),
    )
  }
  factory<OffersRepository>(qualifier = null) {
    // repository resolves ExtrasRepository.
    OffersRepository(repository = get(ExtrasRepository::class, null, null))
  }
  factory<ProfileFeatureGate>(qualifier = null) {
    ProfileFeatureGate(
      offersRepository = get(ExtrasRepository::class, null, null),
      statusRepository = get(CachedStatusFetcher::class, null, null),
      pointsStore = get(LoyaltyManager::class, null, null),
      profileRepository = get(ProfileRepository::class, null, null),
      cardIdProvider = get(CardIdProvider::class, null, null),
    )
  }
  // The same type is bound three times; only the last binding stays registered in the module.
  factory<DestinationResolver>(qualifier = null) {
    AddressDestinationResolver(repository = get(AddressRepository::class, null, null))
  }
  factory<DestinationResolver>(qualifier = null) {
    NavigationDestinationResolver(navigation = get(NavigationViewModel::class, null, null))
  }
  factory<DestinationResolver>(qualifier = null) {
    MenuDestinationResolver(repository = get(BagMenuLoader::class, null, null))
  }
  factory<Auth>(qualifier = null) {
    // RedeemRewardViewModel and ScanFabMainViewModel each get their own Auth over a new
    // ProfileCheckAction and an ExtrasRepository.
    Auth(
      userStore = get(ProfileCheckAction::class, null, null),
      repository = get(ExtrasRepository::class, null, null),
    )
  }
  factory<OrderHistoryRepository>(qualifier = null) {
    OrderHistoryRepository(
      orderService = get(OrderManager::class, null, null),
      orderApi = get(OrderApi::class, null, null),
      database = get(),
      mealRepository = get(),
    )
  }
  factory<MenuItemsUseCase>(qualifier = null) {
    // menuRepository resolves MenuLoader2; ShowAddToCartWarningUseCase gets its own
    // MenuItemsUseCase from this factory.
    MenuItemsUseCase(menuRepository = get(MenuLoader2::class, null, null))
  }
  factory<CartStateUseCase>(qualifier = null) {
    // preferenceStorage is the member-less PreferenceStorage object.
    CartStateUseCase(preferenceStorage = get(PreferenceStorage::class, null, null))
  }
  factory<PaymentStepHandler>(qualifier = null) {
    PaymentStepHandler(savedStateHandle = get(SavedStateHandle::class, null, null))
  }
  factory<ScanFabLoader>(qualifier = null) {
    // orderHistory, profileSource and subscriptions are a ProfileLoader, a CustomerNameResolver
    // and an AppContextUseCase. ScanFabAvailabilityFlowUseCase and GetScanFabDataFlowUseCase each
    // build their own ScanFabLoader through this factory.
    ScanFabLoader(
      orderHistory = get(ProfileLoader::class, null, null),
      profileSource = get(CustomerNameResolver::class, null, null),
      subscriptions = get(AppContextUseCase::class, null, null),
    )
  }
  factory<GetLoyaltyWidgetDataUseCase>(qualifier = null) {
    GetLoyaltyWidgetDataUseCase(
      sessionChecker = get(ProfileCheckAction::class, null, null),
      profileRepository = get(ProfileRepository::class, null, null),
      pointsRepository = get(LoyaltyManager::class, null, null),
    )
  }
  factory<NetworkMonitor>(qualifier = null) {
    // EnvironmentViewModel and OrderViewModel each resolve NetworkMonitor, and each gets a
    // separate instance.
    NetworkMonitor(
      orderSyncManager = get(OrderManager::class, null, null),
      orderRepository = get(OrderRepository5::class, null, null),
      preferencesStore = get(PreferencesStore::class, null, null),
    )
  }
  factory<MenuUseCase>(qualifier = null) {
    // orderRepository resolves OrderManager.
    MenuUseCase(
      orderRepository = get(OrderManager::class, null, null),
    )
  }
  factory<TextQueryFetcher>(qualifier = null) {
    TextQueryFetcher(configRepository = get(ExtrasRepository::class, null, null))
  }
  factory<RewardsUseCase>(qualifier = null) {
    // preferencesStore is the PreferencesStore single; configRepository resolves ExtrasRepository.
    RewardsUseCase(
      configRepository = get(ExtrasRepository::class, null, null),
      preferencesStore = get(PreferencesStore::class, null, null),
    )
  }
  factory<ProfileRefresher>(qualifier = null) {
    // accountService resolves OrderManager; OrderSummaryBuilder and RewardsCardFactory each build
    // their own ProfileRefresher.
    ProfileRefresher(
      accountService = get(OrderManager::class, null, null),
    )
  }
  factory<RewardsOnboardingChecker>(qualifier = null) {
    // rewardsService is a ResultAwaiter, built near the end from two constructor-typed arguments;
    // experienceTracker is an ExperienceTracker over the PreferencesStore single.
    RewardsOnboardingChecker(
      profileRepository = get(ProfileRepository::class, null, null),
      rewardsService = get(ResultAwaiter::class, null, null),
      experienceTracker = get(ExperienceTracker::class, null, null),
    )
  }
  factory<MapUseCase>(qualifier = null) {
    // MapUseCase and StoresUseCase below both wrap a new LocationRepository2.
    MapUseCase(locationRepository = get(LocationRepository2::class, null, null))
  }
  factory<OrderStatusResolver>(qualifier = null) {
    OrderStatusResolver(
      eventSender = get(EventSender::class, null, null),
      dispatcher = get(DeliveryAddressSelector::class, null, null),
      orderRepository = get(FetchRepository::class, null, null),
      restaurantRepository = get(FulfilmentRepository::class, null, null),
      restaurantService = get(RestaurantRepository::class, null, null),
      preferences = get(PreferencesStore::class, null, null),
    )
  }
  factory<StoresUseCase>(qualifier = null) {
    // locationRepository resolves LocationRepository2 by its own name.
    StoresUseCase(locationRepository = get(LocationRepository2::class, null, null))
  }
  factory<FlowMapper>(qualifier = null) {
    FlowMapper(source = get(ProfileRepository::class, null, null))
  }
  factory<EventSender>(qualifier = null) {
    EventSender(
      coroutineDispatcher = get(OrderManager::class, null, null),
      repository = get(OrderRepository5::class, null, null),
      analytics = get(PreferencesStore::class, null, null),
    )
  }
  factory<HomeUseCase>(qualifier = null) {
    // windowTracker, cartUseCase and storeRepository are all member-less objects registered at the
    // end of the module.
    HomeUseCase(
      windowTracker = get(WindowTracker::class, null, null),
      cartUseCase = get(CheckoutDataCollector::class, null, null),
      storeRepository = get(StoreRepository::class, null, null),
    )
  }
  factory<EpopDisplayUseCase>(qualifier = null) {
    EpopDisplayUseCase(dispatcher = get(EpopRepository::class, null, null))
  }
  factory<DeepLinkHandler>(qualifier = null) {
    DeepLinkHandler(
      repository = get(OrderRepository5::class, null, null),
    )
  }
  factory<SustainabilityLoader>(qualifier = null) {
    SustainabilityLoader(
      sustainabilityRepository = get(AppContext::class, null, null),
      orderRepository = get(SustainabilityRepository::class, null, null),
      cartRepository = get(ProfileCheckAction::class, null, null),
      menuRepository = get(AppContextUseCase::class, null, null),
      pickupRepository = get(Network3::class, null, null),
    )
  }
  factory<LeaderboardRepository>(qualifier = null) {
    // api resolves LoyaltyApi by class.
    LeaderboardRepository(api = get(LoyaltyApi::class, null, null))
  }
  factory<LeaderboardUseCase>(qualifier = null) {
    LeaderboardUseCase(extrasRepository = get(ExtrasRepository::class, null, null))
  }
  factory<RewardsCelebrationUseCase>(qualifier = null) {
    RewardsCelebrationUseCase(
      pointsRepository = get(PointsRefreshCoroutine::class, null, null),
      offersRepository = get(),
      trackerRepository = get(ConsentStore::class, null, null),
      eligibilityRepository = get(ProfileCheckAction::class, null, null),
      rewardsTrackerRepository = get(IsEnrolledInLoyaltyUseCase::class, null, null),
      featureFlags = get(FeatureFlagManager::class, null, null),
      preferences = get(PreferencesStore::class, null, null),
      sessionProvider = get(Prefs::class, null, null),
    )
  }
  factory<AnalyticsResolver>(qualifier = null) {
    // analyticsProvider resolves AnalyticsProvider and errorReporter builds a new ErrorReporter.
    AnalyticsResolver(
      analyticsProvider = get(AnalyticsProvider::class, null, null),
      errorReporter = get(ErrorReporter::class, null, null),
    )
  }
  factory<OrderMealInteractor>(qualifier = null) {
    // dataSource resolves OrderManager and repository OrderRepository5.
    OrderMealInteractor(
      dataSource = get(OrderManager::class, null, null),
      repository = get(OrderRepository5::class, null, null),
    )
  }
  factory<OrderHistoryPipeline>(qualifier = null) {
    // repository resolves RewardsRepository; DataCombiner and CombinedFlowProvider each build
    // their own pipeline.
    OrderHistoryPipeline(repository = get(RewardsRepository::class, null, null))
  }
  factory<LoadDeliveredOrderNumbersSuspend>(qualifier = null) {
    // OrderRepository5 is reached here through the FetchRepository alias.
    LoadDeliveredOrderNumbersSuspend(orderRepository = get(FetchRepository::class, null, null))
  }
  factory<OrderIdUpdater>(qualifier = null) {
    // MemberOrderRepository gets its own OrderIdUpdater from this factory.
    OrderIdUpdater(repository = get(FetchRepository::class, null, null))
  }
  factory<DataFetchCoroutine>(qualifier = null) {
    DataFetchCoroutine(orderRepository = get(OrderRepository5::class, null, null))
  }
  factory<Network3>(qualifier = null) {
    // Network3 wraps OrderRepository5; SustainabilityLoader and ArrivalDetailsViewModel each get
    // their own.
    Network3(orderRepository = get(OrderRepository5::class, null, null))
  }
  factory<RequestSubmitter>(qualifier = null) {
    RequestSubmitter(
      store = get(OrderRepository5::class, null, null),
    )
  }
  factory<MealAvailabilityChecker>(qualifier = null) {
    // menuRepository resolves MenuLoader2.
    MealAvailabilityChecker(
      menuRepository = get(MenuLoader2::class, null, null),
    )
  }
  factory<CombinedFlowProvider>(qualifier = null) {
    CombinedFlowProvider(
      primarySource = get(PickupRepository::class, null, null),
      secondarySource = get(OrderHistoryPipeline::class, null, null),
      tertiarySource = get(CardRepository::class, null, null),
      extraSource = get(StoreAvailability::class, null, null),
    )
  }
  factory<OrderDonationChecker>(qualifier = null) {
    // appComponent resolves CharityRepository and orderRepository resolves OrderRepository5
    // through FetchRepository.
    OrderDonationChecker(
      orderRepository = get(FetchRepository::class, null, null),
      appComponent = get(CharityRepository::class, null, null),
    )
  }
  factory<Router>(qualifier = null) {
    // remoteSource is a FeedbackCheckLambda from the factory just below, which resolves
    // OrderRepository5 through FetchRepository and a Keystore.
    Router(
      orderRepository = get(OrderRepository5::class, null, null),
      remoteSource = get(FeedbackCheckLambda::class, null, null),
    )
  }
  factory<AccountApiService>(qualifier = null) {
    // client is the unqualified OkHttpClient single configured by SiteClientConfigurator, so every
    // AccountApiService shares one client; api is the member-less Api object and accountStore is
    // typed by the constructor.
    AccountApiService(
      api = get(Api::class, null, null),
      accountStore = get(),
      client = get(OkHttpClient::class, null, null),
    )
  }
  factory<FeedbackCheckLambda>(qualifier = null) {
    // feedbackSource resolves Keystore, the class FeedbackSubmitter also takes.
    FeedbackCheckLambda(
      orderRepository = get(FetchRepository::class, null, null),
      feedbackSource = get(Keystore::class, null, null),
    )
  }
  factory<Quota>(qualifier = null) {
    Quota(
      repository = get(PaymentCardsLoader::class, null, null),
    )
  }
  factory<SuspendListFilter>(qualifier = null) {
    // loader and checker are typed by the constructor; transformer is a new
    // LoadRewardOffersSuspend.
    SuspendListFilter(
      loader = get(),
      checker = get(),
      transformer = get(LoadRewardOffersSuspend::class, null, null),
    )
  }
  factory<LoadRewardOffersSuspend>(qualifier = null) {
    // repository resolves ClockProvider and pointsService resolves LoyaltyApi.
    LoadRewardOffersSuspend(
      repository = get(ClockProvider::class, null, null),
      pointsService = get(LoyaltyApi::class, null, null),
    )
  }
  factory<ResultsPair>(qualifier = null) {
    // firstResult and secondResult resolve the same unqualified Result class, so they are one
    // object if Result is bound as a single and two if it is a factory.
    ResultsPair(
      firstResult = get(Result::class, null, null),
      secondResult = get(Result::class, null, null),
    )
  }
  factory<OrderSummaryUseCase>(qualifier = null) {
    // orderTypeLoader and orderServiceTracker are member-less objects; orderSummaryBuilder is a
    // new OrderSummaryBuilder with five sources.
    OrderSummaryUseCase(
      orderFulfilmentResetter = get(OrderFulfilmentResetter::class, null, null),
      orderTypeLoader = get(OrderTypeLoader::class, null, null),
      orderServiceTracker = get(OrderServiceTracker::class, null, null),
      orderSummaryBuilder = get(OrderSummaryBuilder::class, null, null),
    )
  }
  factory<Limiter>(qualifier = null) {
    Limiter()
  }
  factory<DeliveryEstimateLoader>(qualifier = null) {
    // estimateRepository resolves NetworkClient and orderUpdater OrderRepository5.
    DeliveryEstimateLoader(
      estimateRepository = get(NetworkClient::class, null, null),
      orderUpdater = get(OrderRepository5::class, null, null),
    )
  }
  factory<DigitalOrderingWarningUseCase>(qualifier = null) {
    // fulfilmentRepository is a new CheckoutOwner, and preferencesStore the PreferencesStore
    // single.
    DigitalOrderingWarningUseCase(
      fulfilmentRepository = get(CheckoutOwner::class, null, null),
      preferencesStore = get(PreferencesStore::class, null, null),
    )
  }
  factory<WalletLinkResolver>(qualifier = null) {
    // Both arguments are typed by WalletLinkResolver's constructor; each RedeemRewardViewModel
    // gets a new resolver.
    WalletLinkResolver(
      loyaltyRepository = get(),
      serviceEnvironment = get(),
    )
  }
  factory<OrderSummaryBuilder>(qualifier = null) {
    OrderSummaryBuilder(
      fulfilmentUseCase = get(CheckoutOwner::class, null, null),
      profileSource = get(ProfileFlowMapper::class, null, null),
      addressSource = get(),
      loyaltySource = get(ProfileRefresher::class, null, null),
      orderSource = get(IsEnrolledInLoyaltyUseCase::class, null, null),
    )
  }
  factory<NotificationBridge>(qualifier = null) {
    NotificationBridge(
      gate = get(),
      worker = get(LoyaltyManager::class, null, null),
    )
  }
  factory<MemberOrderRepository>(qualifier = null) {
    // Seven dependencies: AurusDataSource, MemberIdStore, EncryptedDataStash and OrderDataSource
    // are member-less objects from the end of the module, and orderIdUpdater is a new
    // OrderIdUpdater over OrderRepository5.
    MemberOrderRepository(
      dataSource = get(OrderDataSource::class, null, null),
      errorReporter = get(ErrorReporter::class, null, null),
      preferenceStorage = get(PreferenceStorage::class, null, null),
      aurusDataSource = get(AurusDataSource::class, null, null),
      memberIdStore = get(MemberIdStore::class, null, null),
      dataStash = get(EncryptedDataStash::class, null, null),
      orderIdUpdater = get(OrderIdUpdater::class, null, null),
    )
  }
  factory<RewardsExchangeWorker>(qualifier = null) {
    // rewardsSource and rewardsService both resolve ExtrasRepository, and exchangeUseCase a new
    // ProfileCheckAction.
    RewardsExchangeWorker(
      rewardsSource = get(ExtrasRepository::class, null, null),
      rewardsService = get(ExtrasRepository::class, null, null),
      exchangeUseCase = get(ProfileCheckAction::class, null, null),
    )
  }
  factory<CurbsidePresenter>(qualifier = null) {
    // curbsideUseCase is the member-less CurbsideUseCase object.
    CurbsidePresenter(curbsideUseCase = get(CurbsideUseCase::class, null, null))
  }
  factory<StoreAvailability>(qualifier = null) {
    // operatingHours and scheduledOrdering are both member-less objects registered at the end.
    StoreAvailability(
      operatingHours = get(OperatingHours::class, null, null),
      scheduledOrdering = get(ScheduledOrdering::class, null, null),
    )
  }
  factory<CartRepository>(qualifier = null) {
    // api is the member-less CartApiClient object, and errorReporter a new ErrorReporter.
    CartRepository(
      api = get(CartApiClient::class, null, null),
      errorReporter = get(ErrorReporter::class, null, null),
    )
  }
  factory<ScheduledCallRunner>(qualifier = null) {
    // useCase resolves ExtrasRepository.
    ScheduledCallRunner(useCase = get(ExtrasRepository::class, null, null))
  }
  factory<AirshipBootstrap>(qualifier = null) {
    // variant is read from position 0 of the parameters passed when AirshipBootstrap is resolved;
    // resolving it with no parameters fails.
    AirshipBootstrap(
      variant = it.get(0),
    )
  }
  factory<OrderViewModel>(qualifier = null) {
    // Twenty-five arguments: six use get() and take their binding from the constructor's types,
    // the rest name a class. EnvironmentViewModel builds its own NetworkMonitor, so one
    // OrderViewModel holds two distinct NetworkMonitor objects: connectivityObserver and the one
    // inside environmentUseCase.
    OrderViewModel(
      context = get(AppContext::class, null, null),
      loyaltyBalance = get(ProfileCheckAction::class, null, null),
      orderHistory = get(IsEnrolledInLoyaltyUseCase::class, null, null),
      orderRepository = get(SettingsRepository::class, null, null),
      rewardsSourceRepository = get(),
      loyaltyBalanceUseCase = get(),
      orderHistoryUseCase = get(),
      orderRepositoryUseCase = get(),
      eligibleRewardsUseCase = get(),
      convertLoyaltyCardUseCase = get(CardRepository::class, null, null),
      logEventUseCase = get(AnalyticsTracker4::class, null, null),
      search = get(ResourceProvider::class, null, null),
      auth = get(LocationRepository2::class, null, null),
      cartRepository = get(MenuService::class, null, null),
      connectivityObserver = get(NetworkMonitor::class, null, null),
      curbsideStatusPresenter = get(CurbsidePresenter::class, null, null),
      rewardsExchangeWorker = get(RewardsExchangeWorker::class, null, null),
      cartStore = get(PreferenceStore::class, null, null),
      environmentUseCase = get(EnvironmentViewModel::class, null, null),
      eligibilityUseCase = get(EligibilityUseCase::class, null, null),
      menuRepository = get(),
      errorReporter = get(ErrorReporter::class, null, null),
      sessionRepository = get(ApiClient::class, null, null),
      crashlytics = get(ConfigViewModel::class, null, null),
      rewardsRepository = get(RewardsRepository::class, null, null),
    )
  }
  single<AuthTokenFetcher>(
    qualifier = null,
    createdAtStart = false,
  ) {
    // A single over the member-less Network2 object and the PreferenceStore single, both fixed at
    // first use.
    AuthTokenFetcher(
      network = get(Network2::class, null, null),
      tokenStore = get(PreferenceStore::class, null, null),
    )
  }
  factory<MenuItemResolver>(qualifier = null) {
    // menuRepository resolves MenuLoader2 through the MenuRepository3 alias, and
    // fulfilmentRepository a new FulfilmentRepository over the database binding.
    MenuItemResolver(
      fulfilmentRepository = get(FulfilmentRepository::class, null, null),
      menuRepository = get(MenuRepository3::class, null, null),
    )
  }
  factory<ResourceProvider>(qualifier = null) {
    ResourceProvider(context = get(Context::class, null, null))
  }
  factory<ReportViewModel>(qualifier = null) {
    // appSession is the AppSession single, so every ReportViewModel reports under the one session
    // id generated on first request; reportApi is the ReportApiClient single.
    ReportViewModel(
      appSession = get(AppSession::class, null, null),
      reportApi = get(ReportApiClient::class, null, null),
    )
  }
  factory<CheckoutViewModel>(qualifier = null) {
    // environment is resolved as CheckoutEnvironment, which the factory further down answers with
    // a new DeleteCardUseCase; orderRepository resolves AnalyticsTracker4 and analytics
    // AnalyticsTracker2, so the class in get, not the name, decides.
    CheckoutViewModel(
      environment = get(CheckoutEnvironment::class, null, null),
      guestInfoPrefillUseCase = get(GuestInfoPrefillUseCase::class, null, null),
      preferenceStore = get(PreferencesStore::class, null, null),
      loyaltyRepository = get(),
      appContext = get(AppContext::class, null, null),
      orderRepository = get(AnalyticsTracker4::class, null, null),
      restaurantRepository = get(NetworkClient::class, null, null),
      addressRepository = get(AddressRepository::class, null, null),
      walletRepository = get(),
      promoRepository = get(SubmitOrderUseCase2::class, null, null),
      alertRepository = get(),
      donationOrderUseCase = get(DonationOrderUseCase::class, null, null),
      navigationViewModel = get(NavigationViewModel::class, null, null),
      expirationCalculator = get(),
      analytics = get(AnalyticsTracker2::class, null, null),
    )
  }
  factory<RewardsSync>(qualifier = null) {
    // repository, syncer and signal resolve ExtrasRepository, ProfileRepository and
    // PickupPreferenceLoader.
    RewardsSync(
      repository = get(ExtrasRepository::class, null, null),
      syncer = get(ProfileRepository::class, null, null),
      signal = get(PickupPreferenceLoader::class, null, null),
    )
  }
  factory<OffersViewModel>(qualifier = null) {
    // homeCardPosition is parameter 0 of the resolution parameters; every other argument comes
    // from the container, four of them by the constructor parameters' types.
    OffersViewModel(
      homeCardPosition = it.get(0),
      rewardsRepository = get(CardRepository::class, null, null),
      userSession = get(SettingsRepository::class, null, null),
      navigator = get(),
      resources = get(CombinedFlowProvider::class, null, null),
      pointsRepository = get(),
      dispatcher = get(),
      configProvider = get(FavoritesRepository::class, null, null),
      userType = get(FeatureFlagManager::class, null, null),
      analyticsTracker = get(),
    )
  }
  factory<EnvironmentViewModel>(qualifier = null) {
    EnvironmentViewModel(
      versionProvider = get(ApplicationVersion::class, null, null),
      networkMonitor = get(NetworkMonitor::class, null, null),
    )
  }
  factory<OrderProcessor>(qualifier = null) {
    // orderRepository is the member-less PastOrderRepository object.
    OrderProcessor(orderRepository = get(PastOrderRepository::class, null, null))
  }
  factory<ProfileSuspendSource>(qualifier = null) {
    ProfileSuspendSource(profileRepository = get(ProfileRepository::class, null, null))
  }
  factory<RewardsSource>(qualifier = null) {
    RewardsSource(loyaltyRepository = get())
  }
  factory<ResultResolver>(qualifier = null) {
    // gateway and handler resolve ProfileRepository and PickupPreferenceLoader, the same pair
    // several actions above use.
    ResultResolver(
      gateway = get(ProfileRepository::class, null, null),
      handler = get(PickupPreferenceLoader::class, null, null),
    )
  }
  factory<CustomerNameResolver>(qualifier = null) {
    // sessionStore is typed by CustomerNameResolver's constructor.
    CustomerNameResolver(
      profileSource = get(ProfileRepository::class, null, null),
      sessionStore = get(),
    )
  }
  factory<LiveStorePayProcessor>(qualifier = null) {
    // Five of the seven collaborators (the logger, data source, checkout listener, events and
    // LivePayTrack) are member-less objects registered at the end; paymentStepHandler is a new
    // PaymentStepHandler over SavedStateHandle.
    LiveStorePayProcessor(
      paymentLogger = get(LiveStorePayLogger::class, null, null),
      paymentDataSource = get(PaymentDataSource::class, null, null),
      paymentStepHandler = get(PaymentStepHandler::class, null, null),
      paymentCheckoutListener = get(LiveStorePayCheckoutListener::class, null, null),
      paymentEvents = get(PaymentEvents::class, null, null),
      errorReporter = get(ErrorReporter::class, null, null),
      livePayTrack = get(LivePayTrack::class, null, null),
    )
  }
  factory<NameDisplaySettings>(qualifier = null) {
    NameDisplaySettings(preferences = get(PreferencesStore::class, null, null))
  }
  factory<SeenFlagChecker>(qualifier = null) {
    SeenFlagChecker(cache = get(RefreshingCache::class, null, null))
  }
  factory<ExperienceTracker>(qualifier = null) {
    ExperienceTracker(preferencesStore = get(PreferencesStore::class, null, null))
  }
  // Registrations the start's classes ask Koin for, each from its constructor's types.
  single<PaymentCardLocal>(qualifier = null, createdAtStart = false) { PaymentCardLocal() }
  // EventHub is a single, so BooleanFlowProcessor instances, though each is new, share one hub.
  single<EventHub>(qualifier = null, createdAtStart = false) { EventHub() }
  factory<KetchRepository>(qualifier = null) {
    // dataSource is looked up under KoinQualifiers.sessionConfigQualifier, with its type taken
    // from KetchRepository's constructor, so an unqualified binding of that type is not used.
    KetchRepository(dataSource = get(KoinQualifiers.sessionConfigQualifier))
  }
  // The A/B manager: the Split SDK key and the user's matching key are settings ("localhost" is
  // Split's local mode).
  single<CatalogRepository>(qualifier = null, createdAtStart = false) {
    // As a single, the two system properties are read once, at first resolution; changing them
    // later does not affect this instance. overrides is the CatalogCache single registered next.
    CatalogRepository(
      context = get(Context::class, null, null),
      apiKey = System.getProperty("network.splitApiKey", "localhost"),
      matchingKey = System.getProperty("network.splitMatchingKey", "localhost"),
      overrides = get(CatalogCache::class, null, null),
    )
  }
  single<CatalogCache>(qualifier = null, createdAtStart = false) { CatalogCache() }
  // The home offers' content store is one Adobe content repository for the app: the offers that
  // OffersTracker's store fetches reach HomeRepository through that store's updates. The offers
  // are read again whenever the profile changes.
  single<RemoteContentSource>(qualifier = null, createdAtStart = false) {
    // The single keeps whatever the first ContentRepository resolution returns, so every later
    // RemoteContentSource request gets that same object.
    get<ContentRepository>(ContentRepository::class, null, null)
  }
  factory<OffersTracker>(qualifier = null) {
    OffersTracker(store = get(RemoteContentSource::class, null, null))
  }
  factory<HomeRepository>(qualifier = null) {
    // refreshes is a new ProfileFlowMapper over ProfileRepository, dispatcher the unqualified
    // CoroutineDispatcher (Dispatchers.IO), and cardFactory a new RewardsCardFactory.
    HomeRepository(
      store = get(RemoteContentSource::class, null, null),
      refreshes = get(ProfileFlowMapper::class, null, null),
      dispatcher = get(CoroutineDispatcher::class, null, null),
      cardFactory = get(RewardsCardFactory::class, null, null),
    )
  }
  // Each ConsentSource request re-resolves ConsentManager and returns it; the lambda compiles only
  // because ConsentManager is a ConsentSource.
  factory<ConsentSource>(qualifier = null) { get<ConsentManager>() }
  factory<TabSeenStore>(qualifier = null) {
    TabSeenStore(preferencesStore = get(PreferencesStore::class, null, null))
  }
  factory<TabSelectionTracker>(qualifier = null) {
    // featureFlags receives a TabSeenStore and navigationController a ProfileCheckAction; each
    // tracker has its own of both.
    TabSelectionTracker(
      tracker = get(AnalyticsTracker4::class, null, null),
      featureFlags = get(TabSeenStore::class, null, null),
      navigationController = get(ProfileCheckAction::class, null, null),
    )
  }
  factory<SignedInResultFlowUseCase>(qualifier = null) {
    SignedInResultFlowUseCase(authStatusFlowUseCase = get(AuthStatusFlowUseCase::class, null, null))
  }
  factory<UniversityOnboardingFlowUseCase>(qualifier = null) {
    UniversityOnboardingFlowUseCase(profileRepository = get(ProfileRepository::class, null, null))
  }
  // The scan-card view model's user type (ViewModelFactory4 kind 0); nothing else registered it.
  single<ScopedLauncher>(qualifier = null, createdAtStart = false) {
    // Arguments are positional: a new UniversityOnboardingFlowUseCase first, then the unqualified
    // CoroutineScope, which this module aliases to the app scope. Both are fixed at first use.
    ScopedLauncher(get(UniversityOnboardingFlowUseCase::class, null, null), get(CoroutineScope::class, null, null))
  }
  // The email-marketing and session-expired screens' view models (their fragments resolve them;
  // nothing registered either).
  factory<com.bellavia.ordering.ui.fragment.emailmarketing.EmailMarketingViewModel>(qualifier = null) {
    // SubscribeChannelUseCase is built inline rather than resolved, so it has no binding of its
    // own and each view model gets a new one over ProfileRepository.
    com.bellavia.ordering.ui.fragment.emailmarketing.EmailMarketingViewModel(
      get(AppContext::class, null, null),
      SubscribeChannelUseCase(get(ProfileRepository::class, null, null)),
      get(AppContextFlowUseCase::class, null, null),
    )
  }
  factory<com.bellavia.ordering.ui.fragment.sessionexpired.SessionExpiredViewModel>(qualifier = null) {
    // The only argument is a new LogoutUseCase, with its seven dependencies.
    com.bellavia.ordering.ui.fragment.sessionexpired.SessionExpiredViewModel(get(LogoutUseCase::class, null, null))
  }
  single<TabEventsSource>(qualifier = null, createdAtStart = false) { TabEventsSource() }
  factory<PromoBannerProvider>(qualifier = null) { PromoBannerProvider() }
  // The fulfilment store and the order summary use case that the order manager is built with
  // (nothing else registers them; RepositoryModules registers its OrderRepository5).
  factory<FulfilmentRepository>(qualifier = null) {
    FulfilmentRepository(get<ChipotleDatabase>(ChipotleDatabase::class, null, null))
  }
  factory<OrderDao>(qualifier = null) {
    OrderDao(
      menuRepository = get(MenuLoader2::class, null, null),
      paymentStep = get(ProfileCheckAction::class, null, null),
      loyaltyStep = get(IsEnrolledInLoyaltyUseCase::class, null, null),
      priceStep = get(Limiter::class, null, null),
    )
  }
  // The feature flag manager's key rules are answered by the A/B manager; its settings are the
  // feature-flag store (the remote flags) that the domain module registers as LanguageRepository.
  single<EnablementEvaluator>(qualifier = null, createdAtStart = false) { get<CatalogRepository>() }
  // The result of get<LanguageRepository>() is cast to FeatureFlagStore; if that instance is not
  // one, the first request throws ClassCastException. Being a single, it keeps the first object it
  // gets.
  single<FeatureFlagSettings>(qualifier = null, createdAtStart = false) { get<LanguageRepository>() as FeatureFlagStore }
  // The home cart's menu config, and the rewards onboarding check's awaiter, from their
  // constructors' types.
  factory<MenuRepository2>(qualifier = null) { MenuRepository2(get(), get(), get()) }
  factory<ResultAwaiter>(qualifier = null) { ResultAwaiter(get(), get()) }
  // The account state that OrderRepository7 and the view models combine (auth state with the
  // stored orders).
  factory<AccountStateCombiner>(qualifier = null) { AccountStateCombiner(get(), get()) }
  // What the Application injects at its start: the startup use case (from its constructor's
  // types), and the app-wide singles that hold state for the whole run (launch records, the last
  // push timestamp, the notification events' scope).
  factory<StartupInitializer>(qualifier = null) {
    // Fifteen arguments, each resolved from the constructor's parameter types in order, so a
    // change to that constructor's parameter list changes what is injected without an edit here.
    StartupInitializer(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
  }
  single<LaunchRecorder>(qualifier = null, createdAtStart = false) { LaunchRecorder() }
  single<NotificationEventHandlerImpl>(qualifier = null, createdAtStart = false) { NotificationEventHandlerImpl() }
  // The unqualified dispatcher that the feedback alarm receiver, HomeRepository and the other
  // background loaders ask for: their work is disk and network I/O.
  single<CoroutineDispatcher>(qualifier = null, createdAtStart = false) { Dispatchers.IO }
  // The scan button's availability (UpgradeViewModel, HomeViewModel and the error screens).
  factory<ScanFabAvailabilityFlowUseCase>(qualifier = null) {
    ScanFabAvailabilityFlowUseCase(
      get(ProfileRepository::class, null, null),
      get(ScanFabLoader::class, null, null),
    )
  }
  // The restaurant whose favorites FavoriteSyncAction syncs.
  factory<OrderCountSuspendLambda>(qualifier = null) {
    OrderCountSuspendLambda(
      get(OrderRepository3::class, null, null),
      get(ProfileRepository::class, null, null),
      get(TokenProvider::class, null, null),
      get(FulfilmentRepository::class, null, null),
    )
  }
  // ExplainerViewModel's sign-in and loyalty checks.
  factory<Cache2>(qualifier = null) {
    Cache2(get(ProfileCheckAction::class, null, null), get(IsEnrolledInLoyaltyUseCase::class, null, null))
  }
  // The view models' holders that take nothing (their files say which view models hold them).
  factory<SessionRepository>(qualifier = null) { SessionRepository() }
  factory<ResourceStore>(qualifier = null) { ResourceStore() }
  factory<AuthUseCase>(qualifier = null) { AuthUseCase() }
  factory<OrderHistoryUseCase>(qualifier = null) { OrderHistoryUseCase() }
  factory<AddressBook>(qualifier = null) { AddressBook() }
  factory<MenuItemRepository>(qualifier = null) { MenuItemRepository() }
  factory<TimeSlotRepository>(qualifier = null) { TimeSlotRepository() }
  factory<OrderSource2>(qualifier = null) { OrderSource2() }
  factory<OfferRepository>(qualifier = null) { OfferRepository() }
  // ConfigFlags' builder: a fresh one (every flag false) for each holder.
  factory<FeatureFlags2>(qualifier = null) { FeatureFlags2() }
  // EpopDisplayUseCase's/OffersUseCase's and SustainabilityLoader's order-API repositories.
  factory<EpopRepository>(qualifier = null) {
    EpopRepository(api = get(OrderApi::class, null, null), storage = get(PreferencesStore::class, null, null))
  }
  factory<SustainabilityRepository>(qualifier = null) {
    SustainabilityRepository(api = get(OrderApi::class, null, null))
  }
  // The extras screens' navigator that ViewModelInitializer2 case 4 takes from the scope.
  factory<ExtrasNavigator>(qualifier = null) { ExtrasNavigator() }
  // What FulfilmentViewModel2Definition asks for through its aliases (storeRepository,
  // fulfilmentDataStore, locationProvider, fulfilmentApi); ProfileCheckAction, AuthStatusFlowUseCase,
  // ReportViewModel and AnalyticsModule are registered already.
  factory<SelectedStoreLookup>(qualifier = null) { SelectedStoreLookup(get(), get()) }
  factory<FulfilmentShortNameFlow>(qualifier = null) { FulfilmentShortNameFlow(get()) }
  factory<LocationUpdatesFlow>(qualifier = null) { LocationUpdatesFlow(get(Context::class, null, null)) }
  factory<FulfilmentApi>(qualifier = null) { FulfilmentApi(get()) }
  // The home tab's card feed: StateHolderScope's flow of the card factory's own cards, ahead of
  // the offer cards HomeRepository builds from the remote content.
  factory<HomeDataSource>(qualifier = null) {
    // Each HomeDataSource resolves a new StateHolderScope and keeps only its stateFlow, so two
    // HomeDataSources observe two separate StateHolderScopes.
    HomeDataSource(
      sourceFlow = get<StateHolderScope>(StateHolderScope::class, null, null).stateFlow,
      repository = get(HomeRepository::class, null, null),
    )
  }
  // Registrations the helpers' reports ask for (each ctor's own parameter types).
  factory<BirthdayRewardsRepository>(qualifier = null) {
    BirthdayRewardsRepository(get<ProfileRepository>(), get<ExtrasRepository>())
  }
  factory<AnnouncementSource>(qualifier = null) { AnnouncementSource(get<ChipotleDatabase>()) }
  factory<RecentOrdersFlowFactory>(qualifier = null) { RecentOrdersFlowFactory(get<OrderRepository3>()) }
  factory<CardIdProvider>(qualifier = null) { CardIdProvider(get<ProfileRepository>()) }
  factory<RewardsTrackerSource>(qualifier = null) { RewardsTrackerSource(get<AppContextUseCase>()) }
  factory<SetAchievementsAsSeenUseCase>(qualifier = null) { SetAchievementsAsSeenUseCase(get<PreferencesStore>()) }
  factory<OrderStateFetcher>(qualifier = null) { OrderStateFetcher() }
  factory<FlowHandler>(qualifier = null) { FlowHandler(get<AppContextUseCase>()) }
  factory<TopLevelMenuUseCase>(qualifier = null) { TopLevelMenuUseCase(get(), get(), get()) }
  // OrderRepository7's pricing source (reward-exclusive meals for loyalty members), and what
  // ReportViewModel takes: the run's app session (one per process, started by the launch) and the
  // report API, a Retrofit service on the API environment like the other services.
  factory<PricingProvider>(qualifier = null) { LoyaltyPricingProvider(get<IsEnrolledInLoyaltyFlowUseCase>()) }
  single<AppSession>(qualifier = null, createdAtStart = false) {
    // As a lazy single, the random UUID and the start time are taken when AppSession is first
    // requested, not at process start: if that happens 30 seconds after launch, the session's time
    // is 30 seconds later than the launch. USER_APP_LAUNCH is fixed as the reason.
    AppSession(UUID.randomUUID().toString(), SessionStartReason.USER_APP_LAUNCH, System.currentTimeMillis())
  }
  single<ReportApiClient>(qualifier = null, createdAtStart = false) {
    val networkInjection = get<NetworkInjection>()
    // The three header interceptors run in the order added: base headers, then the correlation id,
    // then authentication; no logging, cache or timeout is configured on this client.
    val client = OkHttpClient.Builder()
      .addInterceptor(networkInjection.baseHeaderInterceptor)
      .addInterceptor(networkInjection.correlationIdHeaderInterceptor)
      .addInterceptor(networkInjection.authenticationHeaderInterceptor)
      .build()
    // createServiceClient receives the Retrofit builder on the environment's base URL, the Moshi
    // converter and this client; its result is cast to ReportApiClient, and the cast throws if it
    // is any other type.
    ReflectionAndParcelHelpers.createServiceClient(
      Retrofit.Builder().baseUrl(networkInjection.networkVariables.environment.baseUrl()),
      networkInjection.moshiConverterFactory,
      client,
      ReportApiClient::class.java,
    ) as ReportApiClient
  }
  // Asked for by the view-model factories (ViewModelCreator 16, ViewModelFactory3 9, ViewModelFactory5 21)
  // and ServiceFactory 11/22; nothing registered them.
  factory<ReceiptUseCase>(qualifier = null) { ReceiptUseCase(get<RewardsApi>()) }
  factory<ResetPasswordUseCase>(qualifier = null) { ResetPasswordUseCase(get<AuthApiClient>()) }
  factory<GetOrderUseCase>(qualifier = null) { GetOrderUseCase(get<OrderRepository5>()) }
  factory<GetVendorDeliveryUseCase>(qualifier = null) { GetVendorDeliveryUseCase(get<Metrics>()) }
  factory<GetCancellationEligibilityUseCase>(qualifier = null) { GetCancellationEligibilityUseCase(get<OrderRepository5>()) }
  factory<GetOrderReceiptUseCase>(qualifier = null) { GetOrderReceiptUseCase() }
  // androidContext() reads the Context that Koin was started with and throws if none was given.
  factory<com.bellavia.ordering.util.PermissionUtil>(qualifier = null) { com.bellavia.ordering.util.PermissionUtil(androidContext()) }
  // The use cases that the view models take; nothing registered them.
  factory<PurchaseOfferUseCase>(qualifier = null) { PurchaseOfferUseCase(get<ExtrasRepository>()) }
  factory<FetchRewardsUseCase>(qualifier = null) { FetchRewardsUseCase(get<RewardsRepository>()) }
  factory<LoyaltySubscriptionFlowUseCase>(qualifier = null) { LoyaltySubscriptionFlowUseCase(get<ProfileRepository>()) }
  factory<VendorDeliveryInfoUseCase>(qualifier = null) { VendorDeliveryInfoUseCase(get<OrderRepository5>()) }
  factory<FeedbackResponseHandler>(qualifier = null) { FeedbackResponseHandler(get<OrderRepository5>()) }
  factory<FeedbackSubmitter>(qualifier = null) { FeedbackSubmitter(get<Keystore>(), get<FeedbackResponseHandler>()) }
  factory<RestaurantSearchUseCase2>(qualifier = null) { RestaurantSearchUseCase2(get<RestaurantRepository>()) }
  // FavoritesNotifier is a single, so every AddFavoriteRestaurantUseCase notifies the same object.
  single<FavoritesNotifier>(qualifier = null, createdAtStart = false) { FavoritesNotifier() }
  factory<AddFavoriteRestaurantUseCase>(qualifier = null) {
    AddFavoriteRestaurantUseCase(get<ProfileRepository>(), get<PickupPreferenceLoader>(), get<FavoritesNotifier>())
  }
  factory<GetBagOffersUseCase>(qualifier = null) { GetBagOffersUseCase(get<ExtrasRepository>(), get<LoyaltyManager>()) }
  factory<AddPromotionToOrderUseCase>(qualifier = null) { AddPromotionToOrderUseCase(get<OrderManager>(), get<OrderRepository5>()) }
  factory<SetContextualBagRedemptionValueUseCase>(qualifier = null) { SetContextualBagRedemptionValueUseCase() }
  factory<CouponRepository>(qualifier = null) { CouponRepository() }
  factory<RewardsExchangeAction>(qualifier = null) { RewardsExchangeAction(get<ExtrasRepository>()) }
  // The campus hub's sources (ChipotleULandingViewModel, ViewModelFactory5 case 17): the hub, the extras and the AEM content pieces
  factory<AnalyticsTracker5>(qualifier = null) { AnalyticsTracker5(get<LoyaltyApi>(), get<CoroutineDispatcher>()) }
  factory<RankRepository>(qualifier = null) { RankRepository(get<ExtrasRepository>()) }
  factory<RewardsRepository2>(qualifier = null) { RewardsRepository2(get<LocalizedContentHolder>(), get<CoroutineDispatcher>()) }
  factory<ValuePair>(qualifier = null) { ValuePair(get<LocalizedContentHolder>(), get<CoroutineDispatcher>()) }
  factory<ValueTuple>(qualifier = null) { ValueTuple(get<LocalizedContentHolder>(), get<CoroutineDispatcher>()) }
  factory<NodeStatePair>(qualifier = null) { NodeStatePair(get<LocalizedContentHolder>(), get<CoroutineDispatcher>()) }
  factory<ComponentPair>(qualifier = null) { ComponentPair(get<LocalizedContentHolder>(), get<CoroutineDispatcher>()) }
  // Each LocalizedContentSource request gets an AppContextContentSource over a fresh default
  // AppContext from its factory below.
  factory<LocalizedContentSource>(qualifier = null) { AppContextContentSource(get<AppContext>()) }
  factory<GuestDietaryTagsSaver>(qualifier = null) { GuestDietaryTagsSaver(get(), get(), get(), get(), get()) }
  factory<DeleteCardUseCase>(qualifier = null) { DeleteCardUseCase(get<PaymentCardsLoader>()) }
  // CheckoutEnvironment requests are answered with a new DeleteCardUseCase over
  // PaymentCardsLoader; the lambda compiles only because DeleteCardUseCase is a
  // CheckoutEnvironment.
  factory<CheckoutEnvironment>(qualifier = null) { get<DeleteCardUseCase>() }
  factory<RefreshPaymentCardsUseCase>(qualifier = null) { RefreshPaymentCardsUseCase(get<PaymentCardsLoader>()) }
  factory<FormValidator>(qualifier = null) { FormValidator(get<ProfileRepository>(), get<PickupPreferenceLoader>()) }
  factory<UpdateDeliveryAddressUseCase>(qualifier = null) { UpdateDeliveryAddressUseCase(get<ProfileRepository>()) }
  factory<SaveDeliveryAddressUseCase>(qualifier = null) { SaveDeliveryAddressUseCase(get<ProfileRepository>()) }
  factory<DeleteDeliveryAddressUseCase>(qualifier = null) { DeleteDeliveryAddressUseCase(get<ProfileRepository>()) }
  factory<StartDeliveryOrderUseCase>(qualifier = null) { StartDeliveryOrderUseCase(get<FulfilmentRepository>()) }
  factory<ClearDeliveryAddressUseCase>(qualifier = null) { ClearDeliveryAddressUseCase(get<FulfilmentRepository>()) }
  factory<GetGuestDeliveryAddressUseCase>(qualifier = null) { GetGuestDeliveryAddressUseCase(get<FulfilmentRepository>()) }
  // The app-wide navigation/analytics dispatcher object; DeliveryFormViewModel takes it as a dependency.
  single<EventBus>(qualifier = null, createdAtStart = false) { EventBus }
  // The customer-care content (FirstFragmentAction, ArrivalViewModel's delivery-issue help): a
  // Retrofit service on the site URL, like the upsell content query.
  single<CustomerCareApi>(qualifier = null, createdAtStart = false) {
    val networkInjection = get<NetworkInjection>()
    val builder = OkHttpClient.Builder()
    // configure adds its settings to the builder before build; unlike RewardsApi below, no
    // authentication interceptor is added for this service.
    SiteClientConfigurator.configure(builder, networkInjection)
    // The base URL is the environment's comSiteUrl rather than baseUrl(), and the result is cast
    // to CustomerCareApi.
    ReflectionAndParcelHelpers.createServiceClient(
      Retrofit.Builder().baseUrl(networkInjection.networkVariables.environment.comSiteUrl),
      networkInjection.moshiConverterFactory,
      builder.build(),
      CustomerCareApi::class.java,
    ) as CustomerCareApi
  }
  factory<ContentWrapper2>(qualifier = null) { ContentWrapper2(get<CustomerCareApi>()) }
  factory<FirstFragmentAction>(qualifier = null) { FirstFragmentAction(get<ContentWrapper2>()) }
  factory<GatewayProviderSessionUseCase>(qualifier = null) { GatewayProviderSessionUseCase(get<PaymentCardsLoader>(), get<CountryMapper>()) }
  factory<ExchangeClientTokenUseCase>(qualifier = null) { ExchangeClientTokenUseCase(get<PaymentCardsLoader>()) }
  factory<UpdateProfileUseCase>(qualifier = null) { UpdateProfileUseCase(get<ProfileRepository>()) }
  factory<SustainabilityHistoryUseCase>(qualifier = null) { SustainabilityHistoryUseCase(get<SustainabilityRepository>()) }
  // The order-history screens' use cases (OrderDetailsViewModel, OrderHistoryViewModel, the history cards).
  factory<GetOrderHistoryByIdUseCase>(qualifier = null) { GetOrderHistoryByIdUseCase(get<ChipotleDatabase>()) }
  factory<GetLastOrderRestaurantIdUseCase>(qualifier = null) { GetLastOrderRestaurantIdUseCase(get<OrderRepository3>()) }
  factory<IsOrderNonDeliverableUseCase>(qualifier = null) { IsOrderNonDeliverableUseCase() }
  factory<IsEligibleForLoyaltyFlowUseCase>(qualifier = null) { IsEligibleForLoyaltyFlowUseCase(get<ProfileRepository>()) }
  factory<ShowAddToCartWarningUseCase>(qualifier = null) { ShowAddToCartWarningUseCase(get<OrderRepository5>(), get<MenuItemsUseCase>()) }
  factory<AddOrderToFavoritesUseCase>(qualifier = null) { AddOrderToFavoritesUseCase(get<OrderRepository3>()) }
  factory<DeleteOrderFromFavoritesUseCase>(qualifier = null) { DeleteOrderFromFavoritesUseCase(get<OrderRepository3>()) }
  factory<TokenRequestHandler>(qualifier = null) { TokenRequestHandler(get<AuthApiClient>()) }
  factory<MealBuilderDeps>(qualifier = null) { MealBuilderDeps() }
  factory<SettingsUseCase>(qualifier = null) { SettingsUseCase() }
  factory<MealBuilderConfig>(qualifier = null) { MealBuilderConfig() }
  // Types the module files ask Koin for that no definition registered.
  // The default country context: what CountryChangeAction works out while neither the profile
  // nor a fulfilment gives a country (both the default country, so no border shopper). The view
  // models take it as their first state and then follow AppContextFlowUseCase.
  factory<AppContext>(qualifier = null) {
    ComputedAppContext(AddressFormatter.defaultCountry, AddressFormatter.defaultCountry, false)
  }
  // Built from their constructors; every argument is a registered type.
  factory<CardListSource>(qualifier = null) { CardListSource(get(), get(), get(), get(), get()) }
  factory<FavoriteRestaurantsUseCase>(qualifier = null) { FavoriteRestaurantsUseCase(get(), get()) }
  factory<FavoritesOrderHistoryProvider>(qualifier = null) { FavoritesOrderHistoryProvider(get()) }
  factory<FetchConfigUseCase>(qualifier = null) { FetchConfigUseCase(get(), get()) }
  factory<Logger2>(qualifier = null) { Logger2(get()) }
  factory<MenuSource>(qualifier = null) { MenuSource(get(), get(), get()) }
  factory<PaymentService>(qualifier = null) { PaymentService(get()) }
  factory<PromoOrderFetcher>(qualifier = null) { PromoOrderFetcher(get(), get()) }
  factory<SuspendWorker>(qualifier = null) { SuspendWorker(get(), get()) }
  factory<SyncResultHandler>(qualifier = null) { SyncResultHandler(get()) }
  factory<ConnectivityChecker>(qualifier = null) { ConnectivityChecker(get(), get()) }
  // The dispatcher here is the one registered under cachePolicyQualifier, not the unqualified
  // Dispatchers.IO single.
  factory<ConfigViewModel>(qualifier = null) { ConfigViewModel(get(CoroutineDispatcher::class, KoinQualifiers.cachePolicyQualifier, null)) }
  factory<GiftCardRepository>(qualifier = null) { GiftCardRepository(get(), get()) }
  single<FeatureRegistry>(qualifier = null) { FeatureRegistry(0) }
  // MealCustomizer's dispatcher, asked for under KoinQualifiers.dispatcher; the class declares no
  // abstract member.
  single<DispatcherProvider>(qualifier = KoinQualifiers.dispatcher) { object : DispatcherProvider() {} }
  // The additional interceptors every HTTP client builder appends (AppConfig.additionalInterceptors):
  // none in this build.
  single<ArrayList<*>>(qualifier = KoinQualifiers.ADDITIONAL_HEADERS) { ArrayList<okhttp3.Interceptor>() }
  // The rewards content service, created on the site's base URL as CustomerCareApi is.
  single<RewardsApi>(qualifier = null, createdAtStart = false) {
    val networkInjection = get<NetworkInjection>()
    val builder = OkHttpClient.Builder()
    SiteClientConfigurator.configure(builder, networkInjection)
    // Its offer-code calls are the signed-in member's, so they carry the session's authentication header.
    builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)
    // Same comSiteUrl as CustomerCareApi, but each service builds its own OkHttpClient, so the two
    // do not share a client instance.
    ReflectionAndParcelHelpers.createServiceClient(
      Retrofit.Builder().baseUrl(networkInjection.networkVariables.environment.comSiteUrl),
      networkInjection.moshiConverterFactory,
      builder.build(),
      RewardsApi::class.java,
    ) as RewardsApi
  }
  // The app settings service AppConfigRepository is built on (ModuleDefinition 16), created on the
  // services' base URL; it declares no calls.
  single<SettingsApi>(qualifier = null, createdAtStart = false) {
    val networkInjection = get<NetworkInjection>()
    // The client is a bare OkHttpClient with none of NetworkInjection's interceptors, so
    // SettingsApi calls carry no base, correlation or authentication headers from them.
    ReflectionAndParcelHelpers.createServiceClient(
      Retrofit.Builder().baseUrl(networkInjection.networkVariables.environment.baseUrl()),
      networkInjection.moshiConverterFactory,
      OkHttpClient.Builder().build(),
      SettingsApi::class.java,
    ) as SettingsApi
  }
  // The unqualified CoroutineScope CardRepository, FulfilmentFlowProvider and the runners ask
  // for: the app-wide scope (AnalyticsModuleBody's, under KoinQualifiers.appScope).
  single<CoroutineScope>(qualifier = null, createdAtStart = false) { get(CoroutineScope::class, KoinQualifiers.appScope, null) }
  // The SDK entry points MarketingTracker and AnalyticsTracker take, from the SDKs' own accessors.
  single<AppsFlyerLib>(qualifier = null, createdAtStart = false) { AppsFlyerLib.getInstance() }
  // Braze.getInstance and FirebaseAnalytics.getInstance both take the Context Koin was started
  // with, so they fail without androidContext.
  single<Braze>(qualifier = null, createdAtStart = false) { Braze.getInstance(androidContext()) }
  single<FirebaseAnalytics>(qualifier = null, createdAtStart = false) { FirebaseAnalytics.getInstance(androidContext()) }
  // The site's HTTP client (AccountApiService's client), configured as CustomerCareApi's is.
  single<OkHttpClient>(qualifier = null, createdAtStart = false) {
    val builder = OkHttpClient.Builder()
    // As a single, AccountApiService and any other unqualified OkHttpClient request share this
    // client; CustomerCareApi and RewardsApi configure their own builders and do not use it.
    SiteClientConfigurator.configure(builder, get<NetworkInjection>())
    builder.build()
  }
  // Interfaces the definitions ask for that declare no member and that nothing implements:
  // each is registered as a plain implementation of the interface.
  factory<AnalyticsEventTracker>(qualifier = null) { object : AnalyticsEventTracker {} }
  factory<AnalyticsSdk>(qualifier = null) { object : AnalyticsSdk {} }
  factory<Api>(qualifier = null) { object : Api {} }
  factory<ApplicationVersion>(qualifier = null) { object : ApplicationVersion {} }
  factory<AurusDataSource>(qualifier = null) { object : AurusDataSource {} }
  factory<AuthAnalytics>(qualifier = null) { object : AuthAnalytics {} }
  factory<AuthCache>(qualifier = null) { object : AuthCache {} }
  factory<AuthProviderHandler>(qualifier = null) { object : AuthProviderHandler {} }
  factory<AuthStateStore>(qualifier = null) { object : AuthStateStore {} }
  factory<AuthTokenStore>(qualifier = null) { object : AuthTokenStore {} }
  factory<BagApiClient>(qualifier = null) { object : BagApiClient {} }
  factory<CartApiClient>(qualifier = null) { object : CartApiClient {} }
  factory<CheckoutDataCollector>(qualifier = null) { object : CheckoutDataCollector {} }
  factory<CurbsideUseCase>(qualifier = null) { object : CurbsideUseCase {} }
  factory<EligibilityUseCase>(qualifier = null) { object : EligibilityUseCase {} }
  factory<EncryptedDataStash>(qualifier = null) { object : EncryptedDataStash {} }
  factory<FavoritesApi>(qualifier = null) { object : FavoritesApi {} }
  factory<FavoritesRepository>(qualifier = null) { object : FavoritesRepository {} }
  factory<LivePayTrack>(qualifier = null) { object : LivePayTrack {} }
  factory<LiveStorePayCheckoutListener>(qualifier = null) { object : LiveStorePayCheckoutListener {} }
  factory<LiveStorePayLogger>(qualifier = null) { object : LiveStorePayLogger {} }
  factory<LoyaltyApiClient>(qualifier = null) { object : LoyaltyApiClient {} }
  factory<LoyaltyDataSource>(qualifier = null) { object : LoyaltyDataSource {} }
  factory<LoyaltyToggles>(qualifier = null) { object : LoyaltyToggles {} }
  factory<MemberIdStore>(qualifier = null) { object : MemberIdStore {} }
  factory<MenuCatalogRepository>(qualifier = null) { object : MenuCatalogRepository {} }
  factory<MenuConfiguration>(qualifier = null) { object : MenuConfiguration {} }
  factory<Network2>(qualifier = null) { object : Network2 {} }
  factory<OperatingHours>(qualifier = null) { object : OperatingHours {} }
  factory<OrderApiClient>(qualifier = null) { object : OrderApiClient {} }
  factory<OrderDataSource>(qualifier = null) { object : OrderDataSource {} }
  factory<OrderServiceTracker>(qualifier = null) { object : OrderServiceTracker {} }
  factory<OrderStatusNotifier>(qualifier = null) { object : OrderStatusNotifier {} }
  factory<OrderStatusStore>(qualifier = null) { object : OrderStatusStore {} }
  factory<OrderTypeLoader>(qualifier = null) { object : OrderTypeLoader {} }
  factory<PastOrderRepository>(qualifier = null) { object : PastOrderRepository {} }
  factory<PaymentDataSource>(qualifier = null) { object : PaymentDataSource {} }
  factory<PaymentEvents>(qualifier = null) { object : PaymentEvents {} }
  factory<PaymentMethodStore>(qualifier = null) { object : PaymentMethodStore {} }
  factory<PaymentStore>(qualifier = null) { object : PaymentStore {} }
  factory<PcmMenuApi>(qualifier = null) { object : PcmMenuApi {} }
  // PreferenceStorage, taken by AddressUseCase, BagSubmitter, MemberOrderRepository,
  // StoredCartUseCase, MapStore and others, is one of these member-less objects and is distinct
  // from the PreferencesStore and PreferenceStore singles.
  factory<PreferenceStorage>(qualifier = null) { object : PreferenceStorage {} }
  factory<ResourceProvider3>(qualifier = null) { object : ResourceProvider3 {} }
  factory<ScheduledOrdering>(qualifier = null) { object : ScheduledOrdering {} }
  factory<SignInHelper>(qualifier = null) { object : SignInHelper {} }
  factory<StatementStore>(qualifier = null) { object : StatementStore {} }
  factory<StoreRepository>(qualifier = null) { object : StoreRepository {} }
  factory<TokenStorage>(qualifier = null) { object : TokenStorage {} }
  factory<TransactionStore>(qualifier = null) { object : TransactionStore {} }
  factory<WindowTracker>(qualifier = null) { object : WindowTracker {} }
  factory<GetCharitableCampaignByIdUseCase>(qualifier = null) { GetCharitableCampaignByIdUseCase() }
  factory<UpdateProfileLastUsedCardTokenIdUseCase>(qualifier = null) { UpdateProfileLastUsedCardTokenIdUseCase(get<ProfileRepository>()) }
  factory<ConfigApi>(qualifier = null) { ConfigApi() }
  factory<ApiServer2>(qualifier = null) { ApiServer2() }
  factory<GetVendorsUseCase2>(qualifier = null) { GetVendorsUseCase2() }
  factory<OrderNotesUseCase>(qualifier = null) { OrderNotesUseCase() }
  // The use case receives the DAO rather than the database: the database binding is resolved and
  // asked for its charitable campaign DAO on each request.
  factory<DeleteCharitableCampaignDataUseCase>(qualifier = null) { DeleteCharitableCampaignDataUseCase(get<ChipotleDatabase>().getCharitableCampaignDao()) }
  factory<Metrics>(qualifier = null) { Metrics(get<DeliveryApi>()) }
  factory<RemoveCharitableCampaignUseCase>(qualifier = null) { RemoveCharitableCampaignUseCase(get<OrderRepository5>(), get<OrderManager>()) }
  // ResourceProvider2 is a Kotlin object registered as a single, so MenuController receives that
  // same object.
  single<ResourceProvider2>(qualifier = null) { ResourceProvider2 }
  factory<UpdateMealInOrderUseCase>(qualifier = null) { UpdateMealInOrderUseCase(get<OrderManager>(), get<OrderRepository5>()) }
  factory<OrderPlacedUseCase>(qualifier = null) { OrderPlacedUseCase(get<PreferencesStore>()) }
  factory<PlaceOrderUseCase>(qualifier = null) { PlaceOrderUseCase(get<OrderRepository5>()) }
  factory<PaymentCardsFlowUseCase>(qualifier = null) { PaymentCardsFlowUseCase(get<ChipotleDatabase>()) }
  factory<RefreshDeliveryCheckoutEstimateUseCase>(qualifier = null) { RefreshDeliveryCheckoutEstimateUseCase(get<OrderManager>()) }
  factory<DeletePromotionFromOrderUseCase>(qualifier = null) { DeletePromotionFromOrderUseCase(get<OrderRepository5>()) }
  factory<CreateGuestUseCase>(qualifier = null) { CreateGuestUseCase(get<AuthApiClient>(), get<TokenProvider>()) }
  factory<GetRecentAvailableEntreesUseCase>(qualifier = null) { GetRecentAvailableEntreesUseCase(get<OrderRepository3>(), get<MenuLoader2>()) }
  factory<MealBuilderRestrictionLoader>(qualifier = null) { MealBuilderRestrictionLoader(get<MenuLoader2>()) }
  factory<RewardQuickAddViewModel>(qualifier = null) { RewardQuickAddViewModel(get<GetRewardsFlowUseCase>()) }
  // Eight collaborators by explicit type argument; OrderStatusResolver and EventSender are
  // factories rebuilt for each MenuController, while ResourceProvider2 is the shared object.
  factory<MenuController>(qualifier = null) { MenuController(get<AuthStatusFlowUseCase>(), get<CurrentOrderFlowUseCase>(), get<GetFulfilmentFlowUseCase>(), get<OrderStatusResolver>(), get<ResourceProvider2>(), get<EventSender>(), get<SessionManager>(), get<Prefs>()) }
  factory<MenuSectionLoader>(qualifier = null) { MenuSectionLoader(get<MenuLoader2>(), get<FlowHandler>(), get<IsEnrolledInLoyaltyUseCase>(), get<DietaryTagsLoader>(), get<ListFetcher>(), get<ProfileCheckAction>()) }
  factory<GetFavoriteOrdersFlowUseCase>(qualifier = null) { GetFavoriteOrdersFlowUseCase(get<OrderRepository3>()) }
  // The OrderHistoryCardType is taken from the resolution parameters by type, not by position; the
  // fifteen other arguments come from the constructor's parameter types.
  factory<ViewAllOrdersViewModel>(qualifier = null) { params ->
    ViewAllOrdersViewModel(params.get<OrderHistoryCardType>(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
  }
  // What the start (ChipotleApplication, IntroActivity, MainActivity, the home tab) asks
  // Koin for and no module registered under that type and qualifier.
  // LoggingContext (ServiceKoinDefinitions 0) follows the stored profile's flow.
  factory<kotlinx.coroutines.flow.Flow<*>>(qualifier = null) { get<ProfileFlowUseCase>().invoke() }
  // The header interceptor's User-Agent value is the flavour's user agent, and the token it
  // appends is the installation id (the values registered under those names).
  single<String>(qualifier = KoinQualifiers.headerValue) { get<String>(KoinQualifiers.USER_AGENT) }
  // This single keeps the first Deferred the INSTALLATION_ID binding returns, so every
  // tokenFetcher requester awaits that same Deferred and shares its one result.
  single<kotlinx.coroutines.Deferred<*>>(qualifier = KoinQualifiers.tokenFetcher) {
    get<kotlinx.coroutines.Deferred<*>>(KoinQualifiers.INSTALLATION_ID)
  }
  // The session-expiry interceptor cancels the calls of every HTTP client: the clients' queue.
  single<java.util.Queue<*>>(qualifier = KoinQualifiers.sessionFailureQueue) {
    // This single holds whatever the OK_HTTP_CLIENTS binding returns on first request;
    // MinimumVersionsApi below resolves the same binding to pass to addInterceptorAndQueue.
    get<java.util.Queue<*>>(KoinQualifiers.OK_HTTP_CLIENTS)
  }
  single<NullSafeAdapterFactory>(qualifier = null) { NullSafeAdapterFactory() }
  // MainActivity's event collectors read the shared events of this object.
  single<ViewScopeHelper>(qualifier = null) { ViewScopeHelper }
  // One UI state holder for all fragments (BaseFragment.uiState).
  single<UiStateSource>(qualifier = null) { UiStateSource() }
  // FulfilmentViewModel2 asks for the dispatcher provider without a qualifier.
  single<DispatcherProvider>(qualifier = null) { get<DispatcherProvider>(KoinQualifiers.dispatcher) }
  // MinimumVersionService's API (MinVersionObserver, MainActivity): a mobileutilities service, so
  // built on the client and base URL of the other one, OnlineOrderingApi (NetworkServiceDefinitions 16).
  single<MinimumVersionsApi>(qualifier = null) {
    val networkInjection = get<NetworkInjection>()
    val environment = networkInjection.networkVariables.environment
    // Fetched as Queue<OkHttpClient>; Koin matches by class and qualifier only, so this is the
    // binding the sessionFailureQueue alias reads as Queue<*>.
    val okHttpClients = get<java.util.Queue<OkHttpClient>>(KoinQualifiers.OK_HTTP_CLIENTS)
    val builder = OkHttpClient.Builder()
    // The FullStory call comes first, so anything it adds to the builder precedes the interceptors
    // added below.
    com.fullstory.FS.okhttp_addInterceptors(builder)
    // A 20-second read timeout: a response that stalls for more than 20 seconds on a single read
    // fails with a timeout.
    builder.readTimeout(20L, java.util.concurrent.TimeUnit.SECONDS)
    // With a cache set, responses served from it skip the network interceptors, such as the
    // tracing one added two lines down.
    builder.cache(networkInjection.cache)
    builder.addInterceptor(networkInjection.datadogInterceptor)
    builder.addNetworkInterceptor(networkInjection.datadogTracingInterceptor)
    builder.eventListenerFactory(networkInjection.datadogEventListener)
    // Application interceptors run in the order added: base headers, the subscription key,
    // correlation id and authentication, then any additional interceptors, then logging and the
    // empty-body handler.
    builder.addInterceptor(networkInjection.baseHeaderInterceptor)
    // The subscription key interceptor is built here from environment.marketplaceId rather than
    // taken from NetworkInjection.
    builder.addInterceptor(SubscriptionKeyInterceptor(environment.marketplaceId))
    builder.addInterceptor(networkInjection.correlationIdHeaderInterceptor)
    builder.addInterceptor(networkInjection.authenticationHeaderInterceptor)
    // NetworkInjection's extra interceptors are appended in list order; with an empty list nothing
    // is added.
    for (additionalInterceptor in networkInjection.additionalInterceptors) {
      builder.addInterceptor(additionalInterceptor)
    }
    // The two logging interceptors come after the header interceptors, so the requests they log
    // already carry those headers.
    builder.addInterceptor(networkInjection.loggingInterceptor)
    builder.addInterceptor(networkInjection.okHttpLoggingInterceptor)
    builder.addInterceptor(networkInjection.emptyBodyInterceptor)
    // addInterceptorAndQueue receives the unauthorized interceptor, the builder and the clients'
    // queue, and its result is the client the service is built on.
    val client = ReflectionAndParcelHelpers.addInterceptorAndQueue(builder, networkInjection.unauthorizedInterceptor, builder, okHttpClients)
    // Unlike ReportApiClient, this service runs on a client with cache, tracing, a read timeout
    // and logging configured, on the environment's baseUrl().
    ReflectionAndParcelHelpers.createServiceClient(
      Retrofit.Builder().baseUrl(environment.baseUrl()),
      networkInjection.moshiConverterFactory,
      client,
      MinimumVersionsApi::class.java,
    ) as MinimumVersionsApi
  }
  // The password screens' view models.
  // The password-updated screen (UpdatePasswordConfirmationFragment).
  factory<com.bellavia.ordering.ui.fragment.forgotpassword.UpdatePasswordConfirmationViewModel>(qualifier = null) {
    com.bellavia.ordering.ui.fragment.forgotpassword.UpdatePasswordConfirmationViewModel()
  }
  // The new-password confirmation screen (ForgotPasswordSetNewPasswordConfirmationFragment).
  factory<com.bellavia.ordering.ui.fragment.forgotpassword.ForgotPasswordSetNewPasswordConfirmationViewModel>(qualifier = null) {
    com.bellavia.ordering.ui.fragment.forgotpassword.ForgotPasswordSetNewPasswordConfirmationViewModel()
  }
  // The app navigator the view-model factories and NavLauncher (ServiceKoinDefinitions 1) take.
  single<Navigator>(qualifier = null) { Navigator() }
  factory<MealFlowTracker>(qualifier = null) { MealFlowTracker(get<AnalyticsTracker4>()) }
  factory<RestaurantSearchUseCase>(qualifier = null) { RestaurantSearchUseCase(get<RestaurantRepository>()) }
  // The scan card / reward redemption screens' view model (ScanFabFragment, RedeemRewardFragment).
  factory<RedeemRewardViewModel>(qualifier = null) { RedeemRewardViewModel(get<Auth>(), get<WalletLinkResolver>()) }
  // The SCAN tab's screen (ScanFabMainFragment): its cards and its view model.
  factory<GetScanFabDataFlowUseCase>(qualifier = null) { GetScanFabDataFlowUseCase(get<ProfileRepository>(), get<ScanFabLoader>(), get<RewardsFlowProvider>()) }
  factory<ScanFabMainViewModel>(qualifier = null) {
    // The first constructor argument is passed as null; the rest follow in constructor order: a
    // fresh default AppContext, the scan data flow, the payment cards flow, the app-context flow,
    // Auth and PointsRefreshCoroutine.
    ScanFabMainViewModel(null, get<AppContext>(), get<GetScanFabDataFlowUseCase>(), get<PaymentCardsFlowUseCase>(),
      get<AppContextFlowUseCase>(), get<Auth>(), get<PointsRefreshCoroutine>())
  }
  // The curbside vehicle form's submit use case and view model (ArrivalDetailsFragment, LazyViewModelFactory case 6:
  // parameters restaurantId, orderId).
  factory<ContinuationOwner2>(qualifier = null) { ContinuationOwner2(get<CurbsideArrivalApi>(), get<FetchRepository>()) }
  // The lambda destructures the resolution parameters: the first must be an Int restaurantId and
  // the second a String orderId, so callers pass parametersOf(restaurantId, orderId) in that
  // order; swapped or missing values fail when the view model is resolved.
  factory<ArrivalDetailsViewModel>(qualifier = null) { (restaurantId: Int, orderId: String) ->
    ArrivalDetailsViewModel(restaurantId, orderId, get<Network3>(), get<ContinuationOwner2>())
  }
  // ChasePaymentFragment's payment providers' hosted forms (label = provider id, description
  // = the form's URL). The tree configures no Payeezy/UcomPayment/CanadianMarket form URL or
  // merchant id, so no provider is listed.
  single<PaymentProvidersConfig>(qualifier = null) { PaymentProvidersConfig(emptyList()) }
  // The retro-credit flow's shared view model (nav_graph_retro_credit's store) and its submit use case.
  factory<com.bellavia.SubmitRetroCreditUseCase>(qualifier = null) { com.bellavia.SubmitRetroCreditUseCase(get<LoyaltyApi>()) }
  factory<com.bellavia.ordering.ui.fragment.retrocredit.RetroCreditViewModel>(qualifier = null) {
    // Each RetroCreditViewModel gets its own SubmitRetroCreditUseCase over LoyaltyApi.
    com.bellavia.ordering.ui.fragment.retrocredit.RetroCreditViewModel(get<com.bellavia.SubmitRetroCreditUseCase>())
  }
  // The retro-credit restaurant step (restaurants found through the restaurant search use case).
  factory<com.bellavia.ordering.ui.fragment.retrocredit.selectrestaurant.RetroCreditSelectRestaurantViewModel>(qualifier = null) {
    // Each view model gets a new RestaurantSearchUseCase over a new RestaurantRepository.
    com.bellavia.ordering.ui.fragment.retrocredit.selectrestaurant.RetroCreditSelectRestaurantViewModel(get<RestaurantSearchUseCase>())
  }
  // The retro-credit order-details step (receipt date, total, check number).
  factory<com.bellavia.ordering.ui.fragment.retrocredit.addorderdetails.RetroCreditAddOrderDetailsViewModel>(qualifier = null) {
    com.bellavia.ordering.ui.fragment.retrocredit.addorderdetails.RetroCreditAddOrderDetailsViewModel()
  }
  // The pepper screen's view model (PepperFragment asks for it by type).
  factory<com.bellavia.ordering.ui.fragment.pepper.PepperViewModel>(qualifier = null) {
    // Five collaborators, positionally; AppContext is the default-country context built fresh by
    // its factory, and AppContextFlowUseCase is resolved by class.
    com.bellavia.ordering.ui.fragment.pepper.PepperViewModel(
      get<AppContext>(), get<GetProfileUseCase>(), get<IsEnrolledInLoyaltyUseCase>(),
      get<CurrentOrderFlowUseCase>(), get<AppContextFlowUseCase>(),
    )
  }
  // The vertical home pager's view model (VerticalPagerFragment asks for it by type).
  factory<com.bellavia.ordering.ui.fragment.homenav.vertical.VerticalPagerViewModel>(qualifier = null) {
    com.bellavia.ordering.ui.fragment.homenav.vertical.VerticalPagerViewModel()
  }
  // The developer Lottie screen's view model (LottieAnimationFragment asks for it by type).
  factory<LottieAnimationList>(qualifier = null) { LottieAnimationList() }
}
