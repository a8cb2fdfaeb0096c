/*
 * Builds one of many view models or state holders, choosing the type by the fixed kind given at
 * construction. Its invoke signature matches Koin's definition lambda, so one class can back many
 * definitions, each with its own kind. For each kind, invoke first reads any caller-supplied
 * parameters by position, then resolves the other dependencies by type from the scope, and then
 * calls the constructor. Every call therefore yields a new instance. The only state is the
 * immutable kind, and any kind outside 0 to 28 falls through to the rewards branch at the end.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.fac.pickup.options.PickUpOptionsInfoViewModel
import android.app.Application
import com.bellavia.ordering.ui.fragment.rewards.SelectBagRewardViewModel
import com.bellavia.domain.model.order.OrderState
import com.bellavia.ordering.enums.TermsOriginType
import com.bellavia.ordering.ui.fragment.fac.RestaurantStatus
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import kotlinx.coroutines.Deferred
import com.bellavia.LocationRepository2
import com.bellavia.GetRestaurantUseCase
import com.bellavia.AnalyticsTracker4 as AchievementManager
import com.bellavia.AnalyticsTracker4
import com.bellavia.KoinQualifiers
import com.bellavia.MenuService
import androidx.lifecycle.SavedStateHandle
import com.bellavia.GetFulfilmentFlowUseCase
import com.bellavia.ordering.ui.fragment.developer.empty.EmptyViewModel
import com.bellavia.ordering.ui.fragment.extras.history.AchievementHistoryViewModel

// Builds the view model selected by [kind] from the scope's dependencies and the passed parameters.
class ViewModelFactory4(@JvmField val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * The kind is matched on every call. If a binding is missing from the scope, the Koin lookup
     * throws. Callers must pass parameters in the count, order and types each branch reads. Scope
     * lookups run in the order written, including those made inline inside constructor calls.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (kind) {
            // Kind 0 reads no parameters; all three constructor arguments come from the scope.
            0 -> {
                val cache2 = scope.get<Cache2>()
                val walletLinkResolver = scope.get<WalletLinkResolver>()
                val scopedLauncher = scope.get<ScopedLauncher>()
                ScanCardViewModel(cache2, walletLinkResolver, scopedLauncher)
            }
            1 -> {
                // Kind 1 needs two parameters, a String at index 0 and a Boolean at index 1. For
                // example, parametersOf("abc", true) gives cardNumber "abc" and flag true.
                val cardNumber = params.get<String>(0)
                val flag = params.get<Boolean>(1)
                val snack = scope.get<GiftCardBalanceUseCase>()
                val dataScopeProvider = scope.get<AppContextUseCase>()
                RedeemState(cardNumber, flag, snack, dataScopeProvider)
            }
            2 -> {
                // The caller must pass a whole String array as the single first parameter, not
                // separate strings, because the array is read from index 0 as one value.
                val values = params.get<Array<String>>(0)
                val loadRewardOffers = scope.get<GetBagOffersUseCase>()
                val toggleItemId = scope.get<GetPointsUseCase>()
                val locator = scope.get<RewardsUseCase>()
                val refillsGift = scope.get<PurchaseOfferUseCase>()
                val promoOrderFetcher = scope.get<AddPromotionToOrderUseCase>()
                val simpleService = scope.get<SetContextualBagRedemptionValueUseCase>()
                SelectBagRewardViewModel(values, loadRewardOffers, toggleItemId, locator, refillsGift, promoOrderFetcher, simpleService)
            }
            // Kinds 3, 4, 6, 7, 9, 11 and 13 call no-argument constructors, so they ignore both
            // the scope and the parameters.
            3 -> OffersViewModel2()
            4 -> StoreViewModel()
            5 -> {
                // Kind 5 reads no parameters; its three dependencies are resolved by type and
                // passed in the same order.
                val rewardsOnboardingChecker = scope.get<RewardsOnboardingChecker>()
                val smsConsentSyncUseCase = scope.get<SmsConsentSyncUseCase>()
                val profileSyncer = scope.get<ProfileSyncer>()
                LeaveRewardsViewModel(rewardsOnboardingChecker, smsConsentSyncUseCase, profileSyncer)
            }
            6 -> SettingsViewModel()
            7 -> com.bellavia.ordering.ui.activity.developer.compose.screens.health.HealthViewModel()
            8 -> {
                // Kind 8 takes a single Boolean at index 0. The guest tag saver and the fragment
                // registry are resolved only while the constructor arguments are evaluated, after
                // the five values above.
                val flag = params.get<Boolean>(0)
                val loadMetadata = scope.get<LoadMetadataSuspend>()
                val dietaryTagsLoader = scope.get<DietaryTagsLoader>()
                // AchievementManager is an import alias of AnalyticsTracker4, so this lookup and
                // the one in kind 17 resolve the same type.
                val analyticsTracker = scope.get<AchievementManager>()
                val cardRepository = scope.get<CardRepository>()
                val appContext = scope.get<AppContext>()
                RewardsExchangeViewModel3(
                    flag,
                    loadMetadata,
                    dietaryTagsLoader,
                    scope.get<GuestDietaryTagsSaver>(),
                    analyticsTracker,
                    scope.get<FragmentRegistry>(),
                    cardRepository,
                    appContext
                )
            }
            9 -> DealsViewModel()
            10 -> {
                val preferencesStore = scope.get<PreferencesStore>()
                ProfilePreferencesViewModel(preferencesStore)
            }
            11 -> EmptyViewModel()
            12 -> {
                // Kind 12 resolves its single dependency directly inside the constructor call.
                AchievementHistoryViewModel(scope.get<GetAchievementsUseCase>())
            }
            13 -> ScreenState()
            14 -> {
                // Kind 14 makes no scope lookups; the RestaurantStatus at parameter index 0 is its
                // only input.
                val status = params.get<RestaurantStatus>(0)
                PickUpOptionsInfoViewModel(status)
            }
            15 -> {
                // Kinds 15 and 16 each take no parameters and wrap a single scoped dependency.
                val orderHistoryPipeline = scope.get<OrderHistoryPipeline>()
                OrderItemModel(orderHistoryPipeline)
            }
            16 -> {
                val homeUseCase = scope.get<HomeUseCase>()
                LifecycleLaunchObserver(homeUseCase)
            }
            17 -> {
                // Kind 17 reads a Long at index 0. Each argument is defined by the type resolved,
                // not by its local name. In order, the constructor receives the id, then
                // AppContext, PromoOrderFetcher, DeletePromotionFromOrderUseCase, ToggleFlow,
                // CardRepository, AnalyticsTracker4 and RewardsRepository.
                val id = params.get<Long>(0)
                val inAppMessage = scope.get<AppContext>()
                val activityActions = scope.get<PromoOrderFetcher>()
                val placeOrderRepository = scope.get<DeletePromotionFromOrderUseCase>()
                val analyticsService = scope.get<ToggleFlow>()
                val feedbackNavigationActions = scope.get<CardRepository>()
                val accountRepository = scope.get<AnalyticsTracker4>()
                val paymentRepository = scope.get<RewardsRepository>()
                RewardsViewModel5(id, inAppMessage, activityActions, placeOrderRepository, analyticsService, feedbackNavigationActions, accountRepository, paymentRepository)
            }
            18 -> {
                // Kind 18 reads no parameters and passes six scoped dependencies, two of them
                // trackers of different types: AnalyticsTracker3 and the aliased
                // AnalyticsTracker4.
                val analyticsTracker3 = scope.get<AnalyticsTracker3>()
                val toggleFlow = scope.get<ToggleFlow>()
                val serviceEnvironment = scope.get<ServiceEnvironment>()
                val analyticsTracker4 = scope.get<AchievementManager>()
                val profileLoader = scope.get<ProfileLoader>()
                val deliveryAddressSelector = scope.get<DeliveryAddressSelector>()
                DeliveryAddressViewModel2(analyticsTracker3, toggleFlow, serviceEnvironment, analyticsTracker4, profileLoader, deliveryAddressSelector)
            }
            19 -> {
                // Kind 19 reads two Booleans, and the one at index 1 becomes the last constructor
                // argument rather than the second. So parametersOf(true, false) gives
                // ConsentViewModel true first and false last.
                val firstFlag = params.get<Boolean>(0)
                val secondFlag = params.get<Boolean>(1)
                val serviceEnvironment = scope.get<ServiceEnvironment>()
                val profileCheckAction = scope.get<ProfileCheckAction>()
                val errorReporter = scope.get<ErrorReporter>()
                // Deferred is looked up under KoinQualifiers.dataFetcherQualifier, so only the binding
                // registered with that qualifier satisfies this lookup; kind 21 uses the same
                // qualified binding.
                val dataFetcher = scope.get<Deferred<*>>(KoinQualifiers.dataFetcherQualifier)
                // KetchRepository is resolved inline, after the qualified Deferred lookup above.
                ConsentViewModel(
                    firstFlag,
                    serviceEnvironment,
                    scope.get<KetchRepository>(),
                    profileCheckAction,
                    errorReporter,
                    dataFetcher,
                    secondFlag
                )
            }
            20 -> {
                // Kind 20 reads no parameters. The aliased tracker and the SavedStateHandle are
                // resolved inline during argument evaluation, so the scope must be able to supply
                // a SavedStateHandle.
                val rewardsExchangeAction = scope.get<RewardsExchangeAction>()
                val achievementsLoader = scope.get<AchievementsLoader>()
                val rewardsExchangeWorker = scope.get<RewardsExchangeWorker>()
                val environmentViewModel = scope.get<EnvironmentViewModel>()
                val configViewModel = scope.get<ConfigViewModel>()
                RewardsViewModel2(
                    rewardsExchangeAction,
                    achievementsLoader,
                    rewardsExchangeWorker,
                    environmentViewModel,
                    scope.get<AchievementManager>(),
                    configViewModel,
                    scope.get<SavedStateHandle>()
                )
            }
            // Kind 21 hands both the scope and the parameters to HomeViewModelDefinition, which
            // decides what to read, and returns its result as is.
            21 -> HomeViewModelDefinition(scope, params)
            22 -> {
                // Kind 22 reads no parameters and resolves seven dependencies, including a
                // SavedStateHandle taken from the scope.
                val menuItemResolver = scope.get<MenuItemResolver>()
                val menuItemRepository = scope.get<MenuItemRepository>()
                val logger = scope.get<Logger2>()
                val resourceProvider = scope.get<ResourceProvider>()
                val checkoutOwner = scope.get<CheckoutOwner>()
                val homeCardEventFactory = scope.get<HomeCardEventFactory>()
                val savedStateHolder = scope.get<SavedStateHandle>()
                MenuItemViewModel(menuItemResolver, menuItemRepository, logger, resourceProvider, checkoutOwner, homeCardEventFactory, savedStateHolder)
            }
            23 -> {
                // Kind 23 has the longest dependency list: fourteen scoped values, passed in the
                // order they are resolved. ResourceProvider and HomeCardEventFactory also appear
                // in kinds 22, 24 and 28.
                val appContext = scope.get<AppContext>()
                val orderHistoryRepository = scope.get<OrderHistoryRepository>()
                val orderRepository = scope.get<OrderRepository7>()
                val digitalOrderingWarningUseCase = scope.get<DigitalOrderingWarningUseCase>()
                val prefs = scope.get<Prefs>()
                val networkMonitor = scope.get<NetworkMonitor>()
                val fulfilmentTriggerUseCase = scope.get<FulfilmentTriggerUseCase>()
                val deepLinkHandler = scope.get<DeepLinkHandler>()
                val toggleFlow = scope.get<ToggleFlow>()
                val resourceProvider = scope.get<ResourceProvider>()
                val homeCardEventFactory = scope.get<HomeCardEventFactory>()
                val cardRepository = scope.get<CardRepository>()
                val rewardsSource = scope.get<RewardsSource>()
                val fulfilmentFlowProvider = scope.get<FulfilmentFlowProvider>()
                FulfilmentViewModel(appContext, orderHistoryRepository, orderRepository, digitalOrderingWarningUseCase, prefs, networkMonitor, fulfilmentTriggerUseCase, deepLinkHandler, toggleFlow, resourceProvider, homeCardEventFactory, cardRepository, rewardsSource, fulfilmentFlowProvider)
            }
            24 -> {
                // Kind 24 needs no parameters; all five arguments come from the scope.
                val appContext = scope.get<AppContext>()
                val networkInjection = scope.get<NetworkInjection>()
                val sessionRepository = scope.get<SessionRepository>()
                val resourceProvider = scope.get<ResourceProvider>()
                val homeCardEventFactory = scope.get<HomeCardEventFactory>()
                CartRepository3(appContext, networkInjection, sessionRepository, resourceProvider, homeCardEventFactory)
            }
            25 -> {
                // Kind 25 takes an OrderState at index 0 and pairs it with a GetRestaurantUseCase,
                // held under the local name orderRepository.
                val state = params.get<OrderState>(0)
                val orderRepository = scope.get<GetRestaurantUseCase>()
                val settingsRepository = scope.get<SettingsRepository>()
                RestaurantViewModel2(state, orderRepository, settingsRepository)
            }
            26 -> {
                // In kind 26 the local names differ from the types they hold. The constructor gets
                // the FeatureFlagManager first and the HomeCardEventFactory second.
                val homeCardEventFactory = scope.get<FeatureFlagManager>()
                val resourceProvider = scope.get<HomeCardEventFactory>()
                FeatureFlagViewModel(homeCardEventFactory, resourceProvider)
            }
            27 -> {
                // Kind 27 uses parameters only, three of them in fixed positions: a
                // TermsOriginType, then two Strings. So parametersOf(type, "a", "b") sets
                // eventName to "a" and propertyName to "b".
                val termsOriginType = params.get<TermsOriginType>(0)
                val eventName = params.get<String>(1)
                val propertyName = params.get<String>(2)
                TermsViewModel(termsOriginType, eventName, propertyName)
            }
            28 -> {
                // Kind 28 reads a String id at index 0, then resolves the nine dependencies that
                // follow it in the constructor.
                val id = params.get<String>(0)
                val appContext = scope.get<AppContext>()
                val profileFeatureGate = scope.get<ProfileFeatureGate>()
                val cartSummaryUseCase = scope.get<CartSummaryUseCase>()
                val locator = scope.get<Locator>()
                val promoOrderFetcher = scope.get<PromoOrderFetcher>()
                val checkoutOwner = scope.get<CheckoutOwner>()
                val pointsRefreshCoroutine = scope.get<PointsRefreshCoroutine>()
                val resourceProvider = scope.get<ResourceProvider>()
                val homeCardEventFactory = scope.get<HomeCardEventFactory>()
                MenuEntry(id, appContext, profileFeatureGate, cartSummaryUseCase, locator, promoOrderFetcher, checkoutOwner, pointsRefreshCoroutine, resourceProvider, homeCardEventFactory)
            }
            else -> {
                // Every kind not matched above, including negative values and anything above 28,
                // lands here and needs an Int at parameter index 0.
                val sourceView = params.get<Int>(0)
                val cardRepository = scope.get<CardRepository>()
                // The other eleven dependencies are resolved inline in argument order, while the
                // cardRepository resolved above comes second, right after the parameter.
                RewardsViewModel(
                    sourceView,
                    cardRepository,
                    scope.get<OrderSource2>(),
                    scope.get<MenuService>(),
                    scope.get<RewardsRepository>(),
                    scope.get<OfferRepository>(),
                    scope.get<AchievementManager>(),
                    scope.get<FeatureFlags2>(),
                    scope.get<CurbsidePresenter>(),
                    scope.get<AccountStore>(),
                    scope.get<OrderViewModel>(),
                    scope.get<GetFulfilmentFlowUseCase>(),
                    scope.get<ErrorReporter>()
                )
            }
        }
    }
}
