/*
 * Builds view models in the shape of a Koin definition. Each ViewModelInitializer2 is fixed to one
 * kind, and invoke receives the resolution Scope and the caller's ParametersHolder. The kind picks
 * a branch that casts both arguments and takes positional values from the parameters where the
 * view model needs caller input. It resolves every other constructor argument from the scope by
 * type and returns the new object. Kinds 0 to 28 each have a branch, any other value goes to the
 * ScanViewModel branch, and no state is kept between calls.
 */
package com.bellavia

import com.bellavia.PointsRefreshCoroutine
import com.bellavia.CheckoutOwner as ConfigRepository
import com.bellavia.CheckoutOwner

import com.bellavia.FeatureFlagManager
import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.ProfileRepository
import com.bellavia.LocationRepository2
import com.bellavia.MenuService
import androidx.lifecycle.SavedStateHandle
import com.bellavia.SeonInitializer

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateSource
import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardActivateFrom
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.bellavia.ordering.ui.fragment.wallet.WalletViewModel
import com.bellavia.ordering.ui.fragment.developer.empty.EmptyViewModel
import com.bellavia.ordering.ui.fragment.chasepayment.ChasePaymentViewModel
import com.bellavia.UrlBuilder as FavoriteRestaurantUpdater
import com.bellavia.UrlBuilder
import com.bellavia.GetRestaurantUseCase as OrderRepository2
import com.bellavia.GetRestaurantUseCase
import com.bellavia.BrandRepository
import com.bellavia.Quota

/**
 * View model definitions sharing one function; [kind] selects which view model is built.
 * Parameters are read by position, in the order they were passed.
 */
class ViewModelInitializer2(
    @JvmField val kind: Int,
) : Function2<Any, Any, Any> {
    /**
     * Every branch returns from inside the when, so the when only routes control. In every branch
     * p1 is cast to Scope and then p2 to ParametersHolder before anything is resolved, so wrong
     * argument types fail with ClassCastException before any dependency is looked up or any view
     * model is built.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        // kind is a val set at construction, so one instance always takes the same branch and
        // builds the same view model type on every call.
        when (kind) {
            0 -> {
                val scope = p1 as Scope
                // The parameters are cast even though this branch reads none of them, so a second
                // argument of the wrong type still fails here.
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // Each scope.get resolves by its type argument alone, in constructor order, so
                // swapping two lines only compiles if the types still match the constructor.
                // OrderRepository2 is an import alias of GetRestaurantUseCase, so that position
                // resolves a GetRestaurantUseCase. A type with no definition in the scope makes
                // get throw, and nothing is built.
                return CheckoutViewModel(
                    scope.get<CheckoutEnvironment>(),
                    scope.get<GuestInfoPrefillUseCase>(),
                    scope.get<PreferencesStore>(),
                    scope.get<LoyaltyRepository>(),
                    scope.get<AppContext>(),
                    scope.get<AnalyticsTracker4>(),
                    scope.get<NetworkClient>(),
                    scope.get<AddressRepository>(),
                    scope.get<OrderDao>(),
                    scope.get<SubmitOrderUseCase2>(),
                    scope.get<OrderRepository2>(),
                    scope.get<DonationOrderUseCase>(),
                    scope.get<NavigationViewModel>(),
                    scope.get<GetUnavailableItemsUseCase>(),
                    scope.get<AnalyticsTracker2>()
                )
            }

            1 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // The SavedStateHandle comes from the scope like the other three dependencies, so
                // resolving this kind needs a scope that can supply one.
                return ClaimViewModel(
                    scope.get<OrderHistoryUseCase>(),
                    scope.get<LocationRepository2>(),
                    scope.get<MenuService>(),
                    scope.get<SavedStateHandle>(),
                )
            }

            2 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // Kind 20 builds an ExperimentViewModel in exactly the same way, from one
                // ProfileCheckAction, so either kind yields an equivalent object.
                return ExperimentViewModel(
                    scope.get<ProfileCheckAction>(),
                )
            }

            3 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // PromoViewModel here and PromoRewardsViewModel in kind 4 each take a single
                // PromoRepository resolved the same way.
                return PromoViewModel(
                    scope.get<PromoRepository>(),
                )
            }

            4 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return PromoRewardsViewModel(
                    scope.get<PromoRepository>(),
                )
            }

            5 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return ProfileViewModel(
                    scope.get<ProfileRepository>(),
                )
            }

            // Destructuring reads the parameters by position: the first as a Long, the second as
            // an Int and the third as a ReadyToActivateSource. A value missing at any of these
            // positions makes the read fail.
            6 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The third parameter is read and handed on as the source.
                val (brandId: Long, menuItemId: Int, source: ReadyToActivateSource) = params

                // The local names do not match the constructor's: brandId is passed as
                // activationId and menuItemId as carouselIndex. For parameters (7L, 2, source),
                // activationId is 7 and carouselIndex is 2. The four remaining arguments come from
                // the scope.
                return RewardsExtrasViewModel(
                    activationId = brandId,
                    carouselIndex = menuItemId,
                    source = source,
                    repository = scope.get<ExtrasRepository>(),
                    analyticsTracker = scope.get<AnalyticsTracker4>(),
                    navigator = scope.get<ExtrasNavigator>(),
                    tracker = scope.get<RewardsSync>(),
                )
            }

            7 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The source comes from the caller's parameters, as in the ReadyToActivate branch.
                val (paramSource: ReadyToActivateSource) = params

                // Only the first parameter is read, so any further values the caller passes are
                // ignored. ExtrasRepository and AnalyticsTracker4 are resolved here as in kind 6,
                // and they are bound to the names readyToActivateRepository and
                // achievementManager.
                return ActivateViewModel(
                    paramSource = paramSource,
                    readyToActivateRepository = scope.get<ExtrasRepository>(),
                    clockProvider = scope.get<ClockProvider>(),
                    achievementManager = scope.get<AnalyticsTracker4>(),
                    configViewModel = scope.get<ConfigViewModel>(),
                    savedStateHolder = scope.get<SavedStateHandle>(),
                )
            }

            8 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // Takes no caller input; all seven dependencies are positional constructor
                // arguments resolved by type, so their order must follow the constructor.
                return LoyaltyViewModel(
                    scope.get<ApiService>(),
                    scope.get<CardRepository>(),
                    scope.get<OffersRepository>(),
                    scope.get<PaymentService>(),
                    scope.get<MapUseCase>(),
                    scope.get<ErrorReporter>(),
                    scope.get<AppContext>(),
                )
            }

            9 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Four values by position: Long, Boolean, LeaderboardActivateFrom, Int. They go to
                // leaderboardId, hasConsented, activateFrom and leaderboardId2 in that order, so
                // parameters (5L, true, from, 9) give leaderboardId 5, hasConsented true and
                // leaderboardId2 9.
                val (brandId: Long, isWarehouse: Boolean, source: LeaderboardActivateFrom, userId: Int) = params

                return LeaderboardActivateViewModel(
                    leaderboardId = brandId,
                    hasConsented = isWarehouse,
                    activateFrom = source,
                    leaderboardId2 = userId,
                    offersViewModel = scope.get<OffersViewModel>(),
                    analyticsTracker = scope.get<CardRepository>(),
                    eventLogger = scope.get<AnalyticsTracker4>(),
                    extrasRepository = scope.get<ExtrasRepository>(),
                )
            }

            10 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The single String parameter becomes options; extra values are ignored, and the
                // repository is the only scope lookup.
                val (options: String) = params

                return RestaurantViewModel(
                    options = options,
                    restaurantRepository = scope.get<RestaurantRepository>(),
                )
            }

            11 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return MenuItemViewModel2(
                    scope.get<ExperienceTracker>(),
                )
            }

            12 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // Two positional dependencies, with PaymentService first and GiftCardRepository
                // second, matching the constructor order.
                return GiftCardViewModel(
                    scope.get<PaymentService>(),
                    scope.get<GiftCardRepository>(),
                )
            }

            13 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The one String parameter is passed on as rewardId, so each call can build a view
                // model for a different reward while the other dependencies come from the scope.
                val (orderDTHashToken: String) = params

                // ConfigRepository is an import alias of CheckoutOwner, so navigator resolves the
                // same type as fulfilmentUseCase in kind 25 and config in kind 27.
                return RewardViewModel(
                    rewardId = orderDTHashToken,
                    purchaseReward = scope.get<PurchaseOfferUseCase>(),
                    fetchRewards = scope.get<FetchRewardsUseCase>(),
                    syncRewards = scope.get<PointsRefreshCoroutine>(),
                    navigator = scope.get<ConfigRepository>(),
                    baseSummary = scope.get<MenuService>(),
                )
            }

            14 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The Order is the only caller value; the ten other constructor arguments are
                // resolved from the scope by the type named at each position, including
                // SeonInitializer for deviceFingerprintClient.
                val (order: Order) = params

                return OrderStatusViewModel(
                    order = order,
                    repository = scope.get<OrderDetailRepository>(),
                    apiService = scope.get<ApiService>(),
                    cartStore = scope.get<IsEnrolledInLoyaltyUseCase>(),
                    addressBook = scope.get<AddressBook>(),
                    cardRepository = scope.get<CardRepository>(),
                    locationStore = scope.get<LocationStore>(),
                    enabledSource = scope.get<ProfileCheckAction>(),
                    pickupRepository = scope.get<PickupRepository>(),
                    preferenceStore = scope.get<PreferenceStore>(),
                    deviceFingerprintClient = scope.get<SeonInitializer>(),
                )
            }

            15 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // Six positional dependencies and no caller input; WalletViewModel is imported
                // from its own package, so this line depends on that import.
                return WalletViewModel(
                    scope.get<AppContext>(),
                    scope.get<RefreshPaymentCardsUseCase>(),
                    scope.get<DeleteCardUseCase>(),
                    scope.get<AppContextUseCase>(),
                    scope.get<PaymentCardBalanceFetcher>(),
                    scope.get<GetOnlineOrderingStatusUseCase>()
                )
            }

            16 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return SessionDebugViewModel(
                    scope.get<PickupRepository>(),
                    scope.get<FeatureFlagManager>(),
                )
            }

            17 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return ABTestsViewModel(
                    scope.get<CatalogRepository>(),
                    scope.get<CatalogCache>(),
                )
            }

            18 -> {
                @Suppress("UNUSED_VARIABLE")
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // Both casts run only as checks; neither value is used, and the holder is always
                // built with the same fixed argument.
                return ScreenViewModelHolder(0)
            }

            19 -> {
                val scope = p1 as Scope
                // elementAt reads by index with an explicit class, as the destructuring in other
                // branches does. Indices 0 and 1 must hold Strings and index 2 an
                // OrderHistoryCardType. A call with fewer than three values fails before any scope
                // lookup runs.
                val params = p2 as ParametersHolder

                // Two Strings and the card type come from the caller; each dependency is the type
                // the view model's constructor declares at its position.
                return OrderHistoryViewModel(
                    params.elementAt<String>(0, String::class),
                    params.elementAt<String>(1, String::class),
                    params.elementAt<OrderHistoryCardType>(2, OrderHistoryCardType::class),
                    scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
                    scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
                )
            }

            20 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // Identical to kind 2: one ProfileCheckAction resolved from the scope.
                return ExperimentViewModel(
                    scope.get<ProfileCheckAction>(),
                )
            }

            21 -> {
                @Suppress("UNUSED_VARIABLE")
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Only the list is used, and the scope is cast but never queried. Generic element
                // types are erased at runtime, so the cast checks only that the value is a List,
                // not that its elements are EpopMessage.
                val (rawOrders: List<com.bellavia.data.network.model.epop.EpopMessage>) = params

                return OrderListViewModel(
                    epopMessages = rawOrders,
                )
            }

            22 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // Two positional dependencies, AppContext then CardRepository, both resolved from
                // the scope.
                return NutritionViewModel(
                    scope.get<AppContext>(),
                    scope.get<CardRepository>(),
                )
            }

            23 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // Three dependencies resolved by type; SessionManager is also resolved in kind 26.
                return MenuFilterViewModel(
                    scope.get<CurrentOrderFlowUseCase>(),
                    scope.get<EventSender>(),
                    scope.get<SessionManager>(),
                )
            }

            24 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // An Int then a String; menuLocation is passed on as orderId. For parameters (1,
                // s), orderType is 1 and orderId is s.
                val (orderType: Int, menuLocation: String) = params

                return CouponViewModel(
                    orderType = orderType,
                    orderId = menuLocation,
                    locationStore = scope.get<LocationStore>(),
                    couponRepository = scope.get<CouponRepository>(),
                )
            }

            25 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // amount and orderId are declared nullable, so a caller may pass null at positions
                // 1 and 2, and the view model receives null there.
                val (flow: PaymentFlow, amount: Double?, orderId: Long?) = params

                // fulfilmentUseCase resolves CheckoutOwner through the ConfigRepository alias,
                // while the other lookups use the types as imported.
                return ChasePaymentViewModel(
                    flow = flow,
                    amount = amount,
                    orderId = orderId,
                    fulfilmentUseCase = scope.get<ConfigRepository>(),
                    gatewayProvidersUseCase = scope.get<BrandRepository>(),
                    gatewayProviderSessionUseCase = scope.get<GatewayProviderSessionUseCase>(),
                    exchangeClientTokenUseCase = scope.get<ExchangeClientTokenUseCase>(),
                    defaultGatewayProviderUseCase = scope.get<Quota>(),
                )
            }

            26 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // Eight dependencies and no caller input, each bound to a named argument; the type
                // resolved at each name is the one written beside it.
                return ProfileCheckViewModel(
                    checkProfileUseCase = scope.get<SettingsRepository>(),
                    authUseCase = scope.get<AuthUseCase>(),
                    sessionManager = scope.get<SessionManager>(),
                    achievementManager = scope.get<AnalyticsTracker4>(),
                    resourceProvider = scope.get<ResourceProvider2>(),
                    menuRepository = scope.get<MenuLoader2>(),
                    locationRepository = scope.get<AppConfigRepository>(),
                    orderRepository = scope.get<TimeSlotRepository>(),
                )
            }

            27 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // Twenty-five named arguments, each resolved by the type written beside it rather
                // than by the parameter name. UrlBuilder here is the same type the fallback branch
                // resolves through the FavoriteRestaurantUpdater alias, and CheckoutOwner is the
                // type kinds 13 and 25 reach as ConfigRepository.
                return AddressViewModel(
                    auth = scope.get<RestaurantSearchUseCase2>(),
                    login = scope.get<FetchPlaceUseCase>(),
                    registration = scope.get<PlacesPredictionFetcher>(),
                    session = scope.get<ProfileFavoriteRestaurantFlowUseCase>(),
                    messaging = scope.get<NetworkClient>(),
                    settings = scope.get<AuthStatusFlowUseCase>(),
                    notifications = scope.get<GetSputUseCase>(),
                    redirect = scope.get<AddFavoriteRestaurantUseCase>(),
                    urlBuilder = scope.get<UrlBuilder>(),
                    history = scope.get<HistoryRepository>(),
                    exchange = scope.get<SubmitOrderUseCase2>(),
                    screenTracker = scope.get<GetOnlineOrderingStatusUseCase>(),
                    alerts = scope.get<GetRestaurantUseCase>(),
                    experiments = scope.get<DeliveryAddressLoader>(),
                    consent = scope.get<AppContextUseCase>(),
                    reports = scope.get<ReportRepository>(),
                    cards = scope.get<CardRepository>(),
                    expiration = scope.get<GetUnavailableItemsUseCase>(),
                    config = scope.get<CheckoutOwner>(),
                    banner = scope.get<EpopDisplayUseCase>(),
                    resources = scope.get<ResourceProvider2>(),
                    cartStore = scope.get<IsEnrolledInLoyaltyUseCase>(),
                    preferences = scope.get<PreferencesStore>(),
                    analytics = scope.get<AnalyticsTracker4>(),
                    scope = scope.get<OrderRepository6>(),
                )
            }

            28 -> {
                @Suppress("UNUSED_VARIABLE")
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // Built with no arguments; the two casts above still run, so wrong argument types
                // fail here too.
                return EmptyViewModel()
            }

            else -> {
                // Any kind not matched above, including negative values and values above 28,
                // arrives here and builds a ScanViewModel.
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // FavoriteRestaurantUpdater is an import alias of UrlBuilder, so updater resolves
                // the same type as urlBuilder in kind 27.
                return ScanViewModel(
                    cache2 = scope.get<Cache2>(),
                    resources = scope.get<AddressRepository>(),
                    favoriteRestaurantsUseCase = scope.get<FavoriteRestaurantsUseCase>(),
                    itemFlowCreator = scope.get<ItemFlowCreator>(),
                    updater = scope.get<FavoriteRestaurantUpdater>(),
                    findAppContextHolder = scope.get<CardRepository>(),
                    appContextHolder = scope.get<AnalyticsTracker4>(),
                )
            }
        }
    }
}
