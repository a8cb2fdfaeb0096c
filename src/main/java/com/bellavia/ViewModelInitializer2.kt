package com.bellavia

import com.bellavia.GetOnlineOrderingStatusUseCase as ScreenTracker
import com.bellavia.ProfileRepository as ProfileRepository2

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateSource
import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardActivateFrom
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.bellavia.ordering.ui.fragment.wallet.WalletViewModel
import com.bellavia.ordering.ui.fragment.developer.empty.EmptyViewModel
import com.bellavia.ordering.ui.fragment.chasepayment.ChasePaymentViewModel

/**
 * View model definitions sharing one function; [kind] selects which view model is built.
 * Parameters are read by position, in the order they were passed.
 */
class ViewModelInitializer2(
    @JvmField val kind: Int,
) : Function2<Any, Any, Any> {
    /**
     * p1 must be the Scope and p2 the ParametersHolder. Every branch casts both, even when one is
     * unused, so wrong argument types fail with ClassCastException whatever the kind.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            0 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // The scope.get calls run in argument order, and every dependency must be defined
                // in the scope. The first missing definition aborts construction before the view
                // model exists.
                return CheckoutViewModel(
                    scope.get<CardRepository>(),
                    scope.get<AccountStore>(),
                    scope.get<CartRepository>(),
                    scope.get<Logger2>(),
                    scope.get<FavoritesRepository>(),
                    scope.get<ConfigRepository>(),
                    scope.get<AddressRepository>(),
                    scope.get<PaymentRepository>(),
                    scope.get<AchievementManager>(),
                    scope.get<NetworkMonitor>(),
                    scope.get<SessionManager>(),
                    scope.get<DeepLinkHandler>(),
                    scope.get<ResourceProvider2>(),
                    scope.get<AnnouncementQueue>(),
                    scope.get<SavedStateHolder>(),
                )
            }

            1 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return ClaimViewModel(
                    scope.get<OrderHistoryUseCase>(),
                    scope.get<LocationRepository>(),
                    scope.get<MenuCache>(),
                    scope.get<SavedStateHolder>(),
                )
            }

            2 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return ExperimentViewModel(
                    scope.get<ExperimentRepository>(),
                )
            }

            3 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return PromoViewModel(
                    scope.get<PromoRepository>(),
                )
            }

            4 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // This branch resolves the same PromoRepository type as kind 3.
                return RewardsViewModel(
                    scope.get<PromoRepository>(),
                )
            }

            5 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return ProfileViewModel(
                    scope.get<ProfileRepository2>(),
                )
            }

            6 -> {
                val scope = p1 as Scope
                // Branches that destructure params need the caller to supply at least as many
                // values as are read. Missing values fail when the view model is created, not at
                // registration.
                val params = p2 as ParametersHolder
                // The third parameter is read, but the source handed on comes from the scope.
                @Suppress("UNUSED_VARIABLE")
                val (brandId: Long, menuItemId: Int, source: ReadyToActivateSource) = params

                // Named arguments keep this call independent of the constructor's parameter order.
                return ReadyToActivateViewModel(
                    brandId = brandId,
                    menuItemId = menuItemId,
                    readyToActivateSource = scope.get<ReadyToActivateSource>(),
                    repository = scope.get<ReadyToActivateRepository>(),
                    achievementManager = scope.get<AchievementManager>(),
                    configViewModel = scope.get<ConfigViewModel>(),
                    clockProvider = scope.get<ClockProvider>(),
                )
            }

            7 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The source comes from the caller's parameters, while the ReadyToActivate branch
                // takes its source from the scope.
                val (paramSource: ReadyToActivateSource) = params

                return ActivateViewModel(
                    paramSource = paramSource,
                    readyToActivateRepository = scope.get<ReadyToActivateRepository>(),
                    clockProvider = scope.get<ClockProvider>(),
                    achievementManager = scope.get<AchievementManager>(),
                    configViewModel = scope.get<ConfigViewModel>(),
                    savedStateHolder = scope.get<SavedStateHolder>(),
                )
            }

            8 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return LoyaltyViewModel(
                    scope.get<ApiService>(),
                    scope.get<CardRepository>(),
                    scope.get<OffersRepository>(),
                    scope.get<PaymentService>(),
                    scope.get<MapUseCase>(),
                    scope.get<ErrorReporter>(),
                )
            }

            9 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Four values are taken by position: brand id, warehouse flag, source and user id.
                // Swapping any two in the caller makes the typed destructuring fail with a cast
                // error, or pass a wrong value where two positions share a type.
                val (brandId: Long, isWarehouse: Boolean, source: LeaderboardActivateFrom, userId: Int) = params

                return LeaderboardActivateViewModel(
                    brandId = brandId,
                    isWarehouse = isWarehouse,
                    source = source,
                    userId = userId,
                    leaderboardRepository = scope.get<LeaderboardRepository>(),
                    cardRepository = scope.get<CardRepository>(),
                    achievementManager = scope.get<AchievementManager>(),
                    clockProvider = scope.get<ClockProvider>(),
                )
            }

            10 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // A single String is required as the first parameter.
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

                return GiftCardViewModel(
                    scope.get<PaymentService>(),
                    scope.get<GiftCardRepository>(),
                )
            }

            13 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The token is the first and only parameter that is read.
                val (orderDTHashToken: String) = params

                return ReceiptViewModel(
                    orderDTHashToken = orderDTHashToken,
                    cartSummaryUseCase = scope.get<CartSummaryUseCase>(),
                    orderUseCase = scope.get<OrderHistoryUseCase>(),
                    paymentMethodRepository = scope.get<PaymentMethodRepository>(),
                    configRepository = scope.get<ConfigRepository>(),
                    menuCache = scope.get<MenuCache>(),
                )
            }

            14 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The order object is passed in by the caller rather than looked up from the
                // scope.
                val (order: Order) = params

                return OrderStatusViewModel(
                    order = order,
                    repository = scope.get<OrderDetailRepository>(),
                    apiService = scope.get<ApiService>(),
                    cartStore = scope.get<CartStore2>(),
                    addressBook = scope.get<AddressBook>(),
                    cardRepository = scope.get<CardRepository>(),
                    locationStore = scope.get<LocationStore>(),
                    enabledSource = scope.get<EnabledSource>(),
                    pickupRepository = scope.get<PickupRepository>(),
                    preferenceStore = scope.get<PreferenceStore>(),
                    deviceFingerprintClient = scope.get<FingerprintClient>(),
                )
            }

            15 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return WalletViewModel(
                    scope.get<OrderUseCase>(),
                    scope.get<OffersRepository>(),
                    scope.get<PaymentMethodRepository>(),
                )
            }

            16 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return PickupViewModel(
                    scope.get<PickupRepository>(),
                    scope.get<FeatureFlags>(),
                )
            }

            17 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return CatalogViewModel(
                    scope.get<CatalogRepository>(),
                    scope.get<CatalogCache>(),
                )
            }

            18 -> {
                @Suppress("UNUSED_VARIABLE")
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // No dependencies are resolved. The view model is built from the constant 0 alone.
                return IdleViewModel(0)
            }

            19 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return OrderHistoryViewModel(
                    scope.get<ApiService>(),
                    scope.get<OrderHistoryRepository>(),
                    scope.get<CardRepository>(),
                    scope.get<ErrorReporter>(),
                )
            }

            20 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // This branch builds the same view model from the same dependency as kind 2. Each
                // call still returns a new instance.
                return ExperimentViewModel(
                    scope.get<ExperimentRepository>(),
                )
            }

            21 -> {
                @Suppress("UNUSED_VARIABLE")
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // This is the only dependency taken here. The scope is cast but never queried, so
                // the list is used exactly as passed.
                val (rawOrders: List<Order>) = params

                return OrderListViewModel(
                    rawOrders = rawOrders,
                )
            }

            22 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return PassesViewModel(
                    scope.get<ApiService>(),
                    scope.get<CardRepository>(),
                )
            }

            23 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return MenuFilterViewModel(
                    resourceProvider = scope.get<ResourceProvider2>(),
                    authUseCase = scope.get<AuthUseCase>(),
                    sessionManager = scope.get<SessionManager>(),
                )
            }

            24 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The order type comes first and the menu location second. Passing them the other
                // way round fails the Int and String casts.
                val (orderType: Int, menuLocation: String) = params

                return CouponViewModel(
                    orderType = orderType,
                    menuLocation = menuLocation,
                    locationStore = scope.get<LocationStore>(),
                    repository = scope.get<CouponRepository>(),
                )
            }

            25 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val (walletActionName: String, addressText: String?, totalCents: Long) = params

                return ChasePaymentViewModel(
                    walletAction = walletActionName.let { raw -> WalletAction2.values().find { it.name == raw } ?: WalletAction2.ADD_TO_WALLET },
                    address = addressText?.toDouble(),
                    totalCents = totalCents,
                    configRepository = scope.get<ConfigRepository>(),
                    brandRepository = scope.get<BrandRepository>(),
                    tokenRepository = scope.get<TokenRepository>(),
                    basketRepository = scope.get<BasketRepository>(),
                    localeProvider = scope.get<LocaleProvider>(),
                )
            }

            26 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // The argument names differ from the resolved types, so the types, not the names,
                // decide what is injected.
                return ProfileCheckAction(
                    checkProfileUseCase = scope.get<SettingsRepository>(),
                    authUseCase = scope.get<AuthUseCase>(),
                    sessionManager = scope.get<SessionManager>(),
                    achievementManager = scope.get<AchievementManager>(),
                    resourceProvider = scope.get<ResourceProvider2>(),
                    menuRepository = scope.get<MenuRepository>(),
                    locationRepository = scope.get<AppConfigRepository>(),
                    orderRepository = scope.get<TimeSlotRepository>(),
                )
            }

            27 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return AddressViewModel(
                    authRepository = scope.get<AuthRepository>(),
                    loginRepository = scope.get<LoginRepository>(),
                    registrationRepository = scope.get<RegistrationRepository>(),
                    sessionStore = scope.get<SessionStore>(),
                    messagingRepository = scope.get<MessagingRepository>(),
                    settingsRepository = scope.get<SettingsRepository>(),
                    notificationRepository = scope.get<NotificationRepository>(),
                    redirectHandler = scope.get<RedirectHandler>(),
                    urlBuilder = scope.get<UrlBuilder>(),
                    historyRepository = scope.get<HistoryRepository>(),
                    exchangeSource = scope.get<ExchangeSource>(),
                    screenTracker = scope.get<ScreenTracker>(),
                    waitTimeRepository = scope.get<AlertRepository>(),
                    submitOrderUseCase = scope.get<SubmitOrderUseCase2>(),
                    consentStore = scope.get<ConsentStore>(),
                    reportRepository = scope.get<ReportRepository>(),
                    cardRepository = scope.get<CardRepository>(),
                    expirationCalculator = scope.get<ExpirationCalculator>(),
                    configRepository = scope.get<ConfigRepository>(),
                    receiptUseCase = scope.get<ReceiptUseCase>(),
                    resourceProvider = scope.get<ResourceProvider2>(),
                    cartStore = scope.get<CartStore2>(),
                    preferenceStore = scope.get<PreferenceStore>(),
                    achievementManager = scope.get<AchievementManager>(),
                    authTokenSource = scope.get<AuthTokenSource>(),
                )
            }

            28 -> {
                @Suppress("UNUSED_VARIABLE")
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                // Neither the scope nor the parameters are used, so this branch never fails on a
                // missing definition.
                return EmptyViewModel()
            }

            else -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder

                return ScanViewModel(
                    settingsRepository = scope.get<SettingsRepository>(),
                    scanRepository = scope.get<ScanRepository>(),
                    browseRepository = scope.get<BrowseRepository>(),
                    sessionStore = scope.get<SessionStore>(),
                    urlBuilder = scope.get<UrlBuilder>(),
                    cardRepository = scope.get<CardRepository>(),
                    achievementManager = scope.get<AchievementManager>(),
                )
            }
        }
    }
}
