/*
 * Builds one of thirty service objects for the dependency container, picked by the integer
 * serviceType given at construction. The container calls invoke with a scope and a parameters
 * holder, and invoke maps 0 to 28 to a builder each and sends any other value to the
 * favourite-restaurant builder. Each builder resolves its arguments from the scope by type, once
 * with a qualifier, and passes them by position, so argument order, not lookup order, decides
 * which slot each dependency fills. No builder reads the parameters holder, and the factory keeps
 * no state besides serviceType.
 */
package com.bellavia
import com.bellavia.LoyaltyManager

import com.bellavia.OrderRepository5
import com.bellavia.MenuLoader2 as MenuRepository3

import com.bellavia.FeatureFlagManager
import com.bellavia.GetOnlineOrderingStatusUseCase

import org.koin.core.parameter.ParametersHolder
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.scope.Scope as DependencyScope
import com.bellavia.KoinQualifiers
import com.bellavia.RewardsCardFactory as OrderingRepository
import com.bellavia.OrderDonationChecker
import com.bellavia.PreferenceStore as UserPreferences
import com.bellavia.RewardsRepository
import com.bellavia.AnnouncementSource
import com.bellavia.MenuItemResolver
import com.bellavia.CheckoutOwner
import com.bellavia.ProfileRefresher
import com.bellavia.NetworkInjection
import com.bellavia.BirthdayRewardsRepository
import com.bellavia.AnalyticsTracker4
import com.bellavia.ProfileCheckAction
import com.bellavia.ProfileRepository as CrashReporter
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.VendorDeliveryInfoUseCase
import com.bellavia.AppContextUseCase
// The aliases above hide the real names, so the lookups by the real type import them again.
import com.bellavia.ProfileRepository
import com.bellavia.PreferenceStore

/**
 * Its Function2 shape matches the container's definition type, a Scope plus a ParametersHolder, so
 * an instance can stand in for a definition lambda; one instance always builds the same service
 * type.
 */
class ServiceFactory3(
    private val serviceType: Int
) : Function2<DependencyScope, ParametersHolder, Any> {
    
    /**
     * Returns Any, so callers get the object untyped. For example, ServiceFactory3(5) yields a
     * DigitalOrderingWarningHelper, while ServiceFactory3(29) or ServiceFactory3(-1) hits the else
     * branch and yields a FavoriteRestaurantLookup.
     */
    override fun invoke(scope: DependencyScope, params: ParametersHolder): Any {
        return when (serviceType) {
            0 -> createApiResultProcessorImpl(scope, params)
            1 -> createCrashLoggerUseCase(scope, params)
            2 -> createAppManagerImpl(scope, params)
            3 -> createMenuRepositoryImpl(scope, params)
            4 -> createRewardsDiffUtilCallback(scope, params)
            5 -> createDigitalOrderingWarningUseCaseImpl(scope, params)
            6 -> createDeliveryLocationHelperImpl(scope, params)
            7 -> createAddLoyaltyNumberHandler(scope, params)
            8 -> createJavascriptDownloadProviderImpl(scope, params)
            9 -> createFulfilmentRepositoryImpl(scope, params)
            10 -> createOrderStatusUseCaseImpl(scope, params)
            11 -> createCartRepositoryImpl(scope, params)
            12 -> createFavoritesExpirationManager(scope, params)
            13 -> createHomeAnalyticsTrackerImpl(scope, params)
            14 -> createPaywallViewModelImpl(scope, params)
            15 -> createApplyPromoBlockUseCaseImpl(scope, params)
            16 -> createPaywallIntentHelperImpl(scope, params)
            17 -> createCheckoutDeepLinkInterceptorImpl(scope, params)
            18 -> createHomeSideEffectsManagerImpl(scope, params)
            19 -> createOrderHistoryDetailsHandlerImpl(scope, params)
            20 -> createProfileBiometricsHelperImpl(scope, params)
            21 -> createAppsFlyerOrderHistoryAction(scope, params)
            22 -> createLocationDeviceUserStateStoreImpl(scope, params)
            23 -> createUnsubscribeUseCaseImpl(scope, params)
            24 -> createAppVersionUseCase(scope, params)
            25 -> createClearCartConfirmationLauncher(scope, params)
            26 -> createFavoritesRepositoryImpl(scope, params)
            27 -> createCrashReportingHelper(scope, params)
            // Matching is exact, and the else below catches every value outside 0 to 28, so an
            // unexpected number builds a FavoriteRestaurantLookup rather than failing.
            28 -> createAnalyticsHelper(scope, params)
            else -> createFavoriteCategoryUseCase(scope, params)
        }
    }
    
    private fun createFavoriteCategoryUseCase(scope: DependencyScope, params: ParametersHolder): FavoriteRestaurantLookup {
        // As with every lookup here, get throws when the scope has no definition for the type, so
        // a missing binding fails at build time. This is the real ProfileRepository type, which
        // the service type 5 builder also fetches under the CrashReporter alias.
        val repo = scope.get<ProfileRepository>()
        return FavoriteRestaurantLookup(repo)
    }
    
    private fun createAnalyticsHelper(scope: DependencyScope, params: ParametersHolder): Logger2 {
        val repo = scope.get<LocationRepository2>()
        return Logger2(repo)
    }
    
    private fun createCrashReportingHelper(scope: DependencyScope, params: ParametersHolder): CrashReportingHelper {
        // Passed in fetch order: feature flags first, then the LocationRepository2 that service
        // types 17 and 28 also resolve.
        val flags = scope.get<FeatureFlagManager>()
        val store = scope.get<LocationRepository2>()
        return CrashReportingHelper(flags, store)
    }
    
    /**
     * OrderManager is passed before OrderRepository5 even though it is fetched second; constructor
     * argument order, not fetch order, matters here.
     */
    private fun createFavoritesRepositoryImpl(scope: DependencyScope, params: ParametersHolder): FavoritesRepository {
        val fetchRepo = scope.get<OrderRepository5>()
        val orderManager = scope.get<OrderManager>()
        return FavoritesRepositoryImpl(orderManager, fetchRepo)
    }
    
    private fun createClearCartConfirmationLauncher(scope: DependencyScope, params: ParametersHolder): OrderExistenceChecker {
        val fetchRepo = scope.get<OrderRepository5>()
        return OrderExistenceChecker(fetchRepo)
    }
    
    /**
     * Five lookups, passed in fetch order. The ProfileCheckAction lookup also feeds service types
     * 0, 5, 10 and 22.
     */
    private fun createAppVersionUseCase(scope: DependencyScope, params: ParametersHolder): AppVersionUseCase {
        val orderManager = scope.get<OrderManager>()
        val fetchRepo = scope.get<OrderRepository5>()
        val menuRepo = scope.get<MenuRepository3>()
        val logHelper = scope.get<LogHelper>()
        val flags = scope.get<ProfileCheckAction>()
        return AppVersionUseCase(orderManager, fetchRepo, menuRepo, logHelper, flags)
    }
    
    /**
     * Like the favourites builder, this fetches OrderRepository5 before OrderManager but passes
     * OrderManager first.
     */
    private fun createFavoritesExpirationManager(scope: DependencyScope, params: ParametersHolder): OrderTokenChecker {
        val fetchRepo = scope.get<OrderRepository5>()
        val orderManager = scope.get<OrderManager>()
        return OrderTokenChecker(orderManager, fetchRepo)
    }
    
    private fun createUnsubscribeUseCaseImpl(scope: DependencyScope, params: ParametersHolder): ContentRepository {
        val repo = scope.get<AdobeAnalyticsTracker>()
        return ContentRepository(repo)
    }
    
    /**
     * Eight lookups, passed in fetch order. LocationStore is the type that service type 8 builds
     * from OrderRepository5.
     */
    private fun createLocationDeviceUserStateStoreImpl(scope: DependencyScope, params: ParametersHolder): OrderFetcher3 {
        val analyticsHelper = scope.get<AnalyticsTracker>()
        val fetchRepo = scope.get<OrderRepository5>()
        val orderTokenChecker = scope.get<ArrivalVehicleLookup>()
        val enabledSource = scope.get<ProfileCheckAction>()
        val rewardsUnlockManager = scope.get<VendorDeliveryInfoUseCase>()
        val feedbackCheck = scope.get<FeedbackCheckLambda>()
        val orderSyncService = scope.get<OrderDonationChecker>()
        val locationStore = scope.get<LocationStore>()
        return OrderFetcher3(analyticsHelper, fetchRepo, orderTokenChecker, enabledSource, rewardsUnlockManager, feedbackCheck, orderSyncService, locationStore)
    }
    
    /**
     * Uses the same two lookups and the same argument swap as service type 12.
     */
    private fun createAppsFlyerOrderHistoryAction(scope: DependencyScope, params: ParametersHolder): AnalyticsTracker3 {
        val fetchRepo = scope.get<OrderRepository5>()
        val orderManager = scope.get<OrderManager>()
        return AnalyticsTracker3(orderManager, fetchRepo)
    }
    
    /**
     * CardRepository and OrderHistoryPipeline are two of the types CombinedFlowProvider observes;
     * ScanFabAvailabilityFlowUseCase fills the middle slot.
     */
    private fun createPaywallViewModelImpl(scope: DependencyScope, params: ParametersHolder): DataCombiner {
        val cardRepo = scope.get<CardRepository>()
        val cartDeepLinkProcessor = scope.get<ScanFabAvailabilityFlowUseCase>()
        val pickupUseCase = scope.get<OrderHistoryPipeline>()
        return DataCombiner(cardRepo, cartDeepLinkProcessor, pickupUseCase)
    }
    
    /**
     * OrderManager goes first and OrderRepository5 second, the reverse of fetch order.
     */
    private fun createApplyPromoBlockUseCaseImpl(scope: DependencyScope, params: ParametersHolder): ApplyPromoBlockUseCase {
        val fetchRepo = scope.get<OrderRepository5>()
        val orderManager = scope.get<OrderManager>()
        return ApplyPromoBlockUseCase(orderManager, fetchRepo)
    }
    
    private fun createPaywallIntentHelperImpl(scope: DependencyScope, params: ParametersHolder): ErrorReporter {
        val flags = scope.get<LoggingContext>()
        return ErrorReporter(flags)
    }
    
    private fun createCheckoutDeepLinkInterceptorImpl(scope: DependencyScope, params: ParametersHolder): SessionStore {
        val repo = scope.get<LocationRepository2>()
        return SessionStore(repo)
    }
    
    /**
     * Resolves eighteen dependencies and passes them in fetch order. The local names are only
     * labels, so go by the type in each get and its position in the call: timeFormatHelper holds
     * the ClockProvider and clockProvider holds the BirthdayRewardsRepository.
     */
    private fun createHomeSideEffectsManagerImpl(scope: DependencyScope, params: ParametersHolder): OrderingRepository {
        val networkManager = scope.get<RewardsRepository>()
        // The dispatcher (RewardsCardFactory's CachePolicy) is resolved with its qualifier, so an
        // unqualified binding would not satisfy this lookup.
        val config = scope.get<kotlinx.coroutines.CoroutineDispatcher>(KoinQualifiers.cachePolicyQualifier)
        val firstNameProvider = scope.get<ProfileFeatureGate>()
        val cartManager = scope.get<LoyaltyManager>()
        val promoUseCase = scope.get<AnnouncementSource>()
        // RecentOrdersFlowFactory, taken from the scope, provides the flow of recent-order wrapper
        // lists read from order history in RECENTS mode.
        val orderHistoryMapper = scope.get<RecentOrdersFlowFactory>()
        val screenTracker = scope.get<OffersRepository>()
        val locationRepo = scope.get<ProfileRepository>()
        val preferenceStore = scope.get<MenuItemResolver>()
        val restaurantRepo = scope.get<ItemRepository>()
        val fulfilmentRepo = scope.get<CheckoutOwner>()
        val orderStatusUseCase = scope.get<ProfileRefresher>()
        val favoriteCategoryUseCase = scope.get<Locator>()
        val appsFlyerHelper = scope.get<ExtrasRepository>()
        val unsubscribeUseCase = scope.get<SettingsRepository>()
        val hairloomManager = scope.get<NetworkInjection>()
        val timeFormatHelper = scope.get<ClockProvider>()
        val clockProvider = scope.get<BirthdayRewardsRepository>()
        return OrderingRepository(networkManager, config, firstNameProvider, cartManager, promoUseCase, orderHistoryMapper, screenTracker, locationRepo, preferenceStore, restaurantRepo, fulfilmentRepo, orderStatusUseCase, favoriteCategoryUseCase, appsFlyerHelper, unsubscribeUseCase, hairloomManager, timeFormatHelper, clockProvider)
    }
    
    private fun createOrderHistoryDetailsHandlerImpl(scope: DependencyScope, params: ParametersHolder): OrderHistoryDetailsHandler {
        val networkManager = scope.get<RewardsRepository>()
        return OrderHistoryDetailsHandler(networkManager)
    }
    
    private fun createProfileBiometricsHelperImpl(scope: DependencyScope, params: ParametersHolder): OrderMapper {
        // OrderingRepository is the alias for RewardsCardFactory, the type that service type 18
        // returns, so this builder needs that type resolvable in the same scope.
        val orderingRepository = scope.get<OrderingRepository>()
        val favoriteRestaurantLookup = scope.get<ResourceProvider3>()
        val currencyFormatter = scope.get<OrderFetcher>()
        return OrderMapper(orderingRepository, favoriteRestaurantLookup, currencyFormatter)
    }
    
    private fun createFulfilmentRepositoryImpl(scope: DependencyScope, params: ParametersHolder): OrderFetcher2 {
        val repo = scope.get<AnalyticsTracker>()
        return OrderFetcher2(repo)
    }
    
    /**
     * OrderManager goes first, then OrderRepository5, then PreferencesStore. PreferencesStore is a
     * different type from the PreferenceStore behind the UserPreferences alias; it is the store
     * type DigitalOrderingWarningUseCase reads its seen-warning number from.
     */
    private fun createCartRepositoryImpl(scope: DependencyScope, params: ParametersHolder): OrderSubmittedCleanup {
        val fetchRepo = scope.get<OrderRepository5>()
        val preferenceStore = scope.get<PreferencesStore>()
        val orderManager = scope.get<OrderManager>()
        return OrderSubmittedCleanup(orderManager, fetchRepo, preferenceStore)
    }
    
    /**
     * Eight lookups, passed in fetch order. The OrderManager fills the third slot, under the local
     * name cartDeepLinkLogger.
     */
    private fun createOrderStatusUseCaseImpl(scope: DependencyScope, params: ParametersHolder): OrderStatusUseCase {
        val apiClient = scope.get<ApiService>()
        val fetchRepo = scope.get<OrderRepository5>()
        val cartDeepLinkLogger = scope.get<OrderManager>()
        val featureFlags = scope.get<ProfileCheckAction>()
        val cartRepo = scope.get<AppContextUseCase>()
        val restaurantRepo = scope.get<MenuRepository3>()
        val rewardsUnlockManager = scope.get<AnalyticsTracker4>()
        val orderDao = scope.get<OrderDao>()
        return OrderStatusUseCase(apiClient, fetchRepo, cartDeepLinkLogger, featureFlags, cartRepo, restaurantRepo, rewardsUnlockManager, orderDao)
    }
    
    /**
     * OrderManager is passed before OrderRepository5, the reverse of fetch order.
     */
    private fun createHomeAnalyticsTrackerImpl(scope: DependencyScope, params: ParametersHolder): OrderUpdatesUseCase {
        val fetchRepo = scope.get<OrderRepository5>()
        val cartDeepLinkLogger = scope.get<OrderManager>()
        return OrderUpdatesUseCase(cartDeepLinkLogger, fetchRepo)
    }
    
    /**
     * Service types 1 and 2 each resolve AnalyticsTracker2 and wrap it in a different class.
     */
    private fun createCrashLoggerUseCase(scope: DependencyScope, params: ParametersHolder): SavedSummaryUseCase {
        val repo = scope.get<AnalyticsTracker2>()
        return SavedSummaryUseCase(repo)
    }
    
    private fun createAppManagerImpl(scope: DependencyScope, params: ParametersHolder): PagedFavoritesPreviewDataSourceFactory {
        val repo = scope.get<AnalyticsTracker2>()
        return PagedFavoritesPreviewDataSourceFactory(repo)
    }
    
    /**
     * MenuRepository3 is the MenuLoader2 alias, the type that service type 3 constructs. Here it
     * is paired with AnalyticsTracker4.
     */
    private fun createRewardsDiffUtilCallback(scope: DependencyScope, params: ParametersHolder): MenuRewardsManager {
        val menuRepo = scope.get<MenuRepository3>()
        val achievementManager = scope.get<AnalyticsTracker4>()
        return MenuRewardsManager(menuRepo, achievementManager)
    }
    
    private fun createDeliveryLocationHelperImpl(scope: DependencyScope, params: ParametersHolder): ExpirationCalculator {
        val menuRepo = scope.get<MenuRepository3>()
        // CheckoutOwner is the fulfilment source type that DigitalOrderingWarningUseCase calls
        // execute on.
        val configRepo = scope.get<CheckoutOwner>()
        return ExpirationCalculator(menuRepo, configRepo)
    }
    
    private fun createAddLoyaltyNumberHandler(scope: DependencyScope, params: ParametersHolder): AddLoyaltyNumberHandler {
        val menuRepo = scope.get<MenuRepository3>()
        return AddLoyaltyNumberHandler(menuRepo)
    }
    
    /**
     * Builds the LocationStore that the service type 22 builder in turn resolves from the scope.
     */
    private fun createJavascriptDownloadProviderImpl(scope: DependencyScope, params: ParametersHolder): LocationStore {
        val repo = scope.get<OrderRepository5>()
        return LocationStore(repo)
    }
    
    /**
     * Returns DigitalOrderingWarningHelper, a different class from DigitalOrderingWarningUseCase.
     * Its five arguments are passed in fetch order.
     */
    private fun createDigitalOrderingWarningUseCaseImpl(scope: DependencyScope, params: ParametersHolder): DigitalOrderingWarningHelper {
        val enabledSource = scope.get<ProfileCheckAction>()
        // This is the same type that service type 3 fetches under the UserPreferences alias.
        val preferenceStore = scope.get<PreferenceStore>()
        // CrashReporter is the alias for ProfileRepository, the same type the else-branch builder
        // fetches by its real name.
        val crashReporter = scope.get<CrashReporter>()
        // The container keys definitions by class, so the Any? type argument plays no part in this
        // lookup, and any FlowCollector definition in the scope answers it.
        val analytics = scope.get<FlowCollector<Any?>>()
        val rewardsUnlockManager = scope.get<AnalyticsTracker4>()
        return DigitalOrderingWarningHelper(enabledSource, preferenceStore, crashReporter, analytics, rewardsUnlockManager)
    }
    
    /**
     * Six lookups, passed in fetch order, with the ProfileCheckAction in the last slot.
     */
    private fun createApiResultProcessorImpl(scope: DependencyScope, params: ParametersHolder): ExpirationCalculator2 {
        val menuRepo = scope.get<MenuRepository3>()
        val cartRepo = scope.get<IsEnrolledInLoyaltyUseCase>()
        val calculatePreviousCategoryUseCase = scope.get<DietaryTagsLoader>()
        val contentRepo = scope.get<ListFetcher>()
        val catalogSource = scope.get<CatalogSource>()
        val favoriteCategoriesLoader = scope.get<ProfileCheckAction>()
        return ExpirationCalculator2(menuRepo, cartRepo, calculatePreviousCategoryUseCase, contentRepo, catalogSource, favoriteCategoriesLoader)
    }
    
    /**
     * MenuRepository3 (MenuLoader2) takes the data source, the menu service and the user
     * preferences.
     */
    private fun createMenuRepositoryImpl(scope: DependencyScope, params: ParametersHolder): MenuRepository3 {
        val favoritesPreviewHelper = scope.get<DataSource>()
        val menuService = scope.get<MenuService>()
        val userPreferences = scope.get<UserPreferences>()
        // Constructs MenuLoader2 through its alias. Service types 0, 4, 6, 7, 10 and 24 each
        // resolve this same type from the scope.
        return MenuRepository3(favoritesPreviewHelper, menuService, userPreferences)
    }
}
