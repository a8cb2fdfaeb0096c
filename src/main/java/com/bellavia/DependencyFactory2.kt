package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager
import com.bellavia.Network2 as OffersViewObserver
import com.bellavia.ReportApiClient as ReportApi
import com.bellavia.IsEnrolledInLoyaltyUseCase as Clock2
import com.bellavia.LoyaltyManager as CartStore
import com.bellavia.LoyaltyOrderRepository as OrderRepository
import com.bellavia.AuthApiClient as PaymentManager
import com.bellavia.SignInCoordinator as TsaSeatCfg
import com.bellavia.TokenProvider as ITsaSeatCfg
import com.bellavia.NetworkClient as EstimateService
import com.bellavia.NetworkVariables as OrderMapper
import com.bellavia.ProfileFlowMapper as InvitationFlowCoordinator
import com.bellavia.CountryMapper as AddressUseCase
import com.bellavia.ProfileRefresher as ProfileRefresher1
import com.bellavia.ExtrasRepository as Profile2
import com.bellavia.PickupPreferenceLoader as RewardsMapper
import com.bellavia.OrderDonationChecker as DeliveryAddressProvider
import com.bellavia.FulfilmentRepository as MenuCatalog
import com.bellavia.MenuLoader2 as CheckoutFlowManager
import com.bellavia.ApplicationVersion as EnvironmentStore
import android.content.Context as AppResources

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * One factory serves many definitions; factoryId picks which type invoke builds, and the same
 * instance always builds the same type.
 */
class DependencyFactory2(val factoryId: Int) : Function2<Scope, DefinitionParams, Any> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParams,
    ): Any {
        // Every dependency is resolved from scope with no qualifier and no parameters, so each
        // type must have exactly one unqualified definition reachable from scope or resolution
        // fails here.
        val value =
            when (factoryId) {
                // Built with no dependencies, so this case never touches scope.
                0 -> SimpleService()
                1 -> {
                    val createOrderUseCase1 =
                        scope.get<PaymentManager>(PaymentManager::class, null, null)
                    val createOrderUseCase2 =
                        scope.get<TsaSeatCfg>(TsaSeatCfg::class, null, null)
                    TokenExchangeUseCase(createOrderUseCase1, createOrderUseCase2)
                }
                2 -> Limiter()
                // Any id not matched below, including negative ones, falls through to
                // EnvironmentViewModel rather than failing.
                3 -> {
                    val apiClient =
                        scope.get<ConfigApi>(ConfigApi::class, null, null)
                    ConfigRepository2(apiClient)
                }
                4 ->
                    DeliveryEstimateLoader(
                        scope.get<EstimateService>(EstimateService::class, null, null),
                        scope.get<OrderRepository5>(OrderRepository5::class, null, null),
                    )
                5 -> {
                    val digitalPaymentOnlyEvaluator =
                        scope.get<CheckoutOwner>(CheckoutOwner::class, null, null)
                    val deleteBrowsingLocationUseCase1 =
                        scope.get<PreferencesStore>(PreferencesStore::class, null, null)
                    DigitalOrderingWarningUseCase(
                        digitalPaymentOnlyEvaluator,
                        deleteBrowsingLocationUseCase1,
                    )
                }
                6 ->
                    WalletLinkResolver(
                        scope.get<CartStore>(CartStore::class, null, null),
                        scope.get<OrderMapper>(OrderMapper::class, null, null),
                    )
                7 -> {
                    val checkoutOwner =
                        scope.get<CheckoutOwner>(CheckoutOwner::class, null, null)
                    val invitationFlowCoordinator =
                        scope.get<InvitationFlowCoordinator>(InvitationFlowCoordinator::class, null, null)
                    val userAppColorFetcher =
                        scope.get<AddressUseCase>(AddressUseCase::class, null, null)
                    val vendorWarningDialogBuilder1 =
                        scope.get<ProfileRefresher1>(ProfileRefresher1::class, null, null)
                    val getCampaignUseCase =
                        scope.get<Clock2>(Clock2::class, null, null)
                    OrderSummaryBuilder(
                        checkoutOwner,
                        invitationFlowCoordinator,
                        userAppColorFetcher,
                        vendorWarningDialogBuilder1,
                        getCampaignUseCase,
                    )
                }
                8 ->
                    NotificationBridge(
                        scope.get<Clock2>(Clock2::class, null, null),
                        scope.get<CartStore>(CartStore::class, null, null),
                    )
                9 ->
                    OrderRepository(
                        scope.get<Clock2>(Clock2::class, null, null),
                        scope.get<CartStore>(CartStore::class, null, null),
                    )
                10 ->
                    RewardsExchangeWorker(
                        scope.get<Profile2>(Profile2::class, null, null),
                        scope.get<Profile2>(Profile2::class, null, null),
                        scope.get<ProfileCheckAction>(ProfileCheckAction::class, null, null),
                    )
                11 ->
                    CurbsidePresenter(
                        scope.get<CurbsideUseCase>(CurbsideUseCase::class, null, null),
                    )
                12 ->
                    StoreAvailability(
                        scope.get<OperatingHours>(OperatingHours::class, null, null),
                        scope.get<ScheduledOrdering>(ScheduledOrdering::class, null, null),
                    )
                // Both TsaSeatCfg and ITsaSeatCfg are resolved separately, so each needs its own
                // definition.
                13 ->
                    SignUpUseCase(
                        scope.get<PaymentManager>(PaymentManager::class, null, null),
                        scope.get<ITsaSeatCfg>(ITsaSeatCfg::class, null, null),
                        scope.get<Clock2>(Clock2::class, null, null),
                        scope.get<TsaSeatCfg>(TsaSeatCfg::class, null, null),
                        scope.get<PreferencesStore>(PreferencesStore::class, null, null),
                    )
                // The OrderRepository5 lookup still runs, so this case fails like the others when
                // that type is not defined, even though its result is not passed on.
                14 -> {
                    val orderRepository =
                        scope.get<OrderRepository5>(OrderRepository5::class, null, null)
                    NoOpSuspendFunction()
                }
                15 ->
                    DeliveryAddressSelector(
                        scope.get<DeliveryAddressProvider>(DeliveryAddressProvider::class, null, null),
                        scope.get<OrderRepository5>(OrderRepository5::class, null, null),
                        scope.get<PreferencesStore>(PreferencesStore::class, null, null),
                        scope.get<OrderSyncManager>(OrderSyncManager::class, null, null),
                    )
                16 ->
                    CartRepository(
                        scope.get<CartApiClient>(CartApiClient::class, null, null),
                        scope.get<ErrorReporter>(ErrorReporter::class, null, null),
                    )
                17 ->
                    ScheduledCallRunner(
                        scope.get<Profile2>(Profile2::class, null, null),
                    )
                // The fetched CachedStatusFetcher is not passed to the constructor, but resolving
                // it still forces its creation and its failure if undefined.
                18 -> {
                    val cachedStatusFetcher =
                        scope.get<CachedStatusFetcher>(CachedStatusFetcher::class, null, null)
                    AirshipBootstrap(0)
                }
                19 ->
                    OrderViewModel3(
                        scope.get<CartStore>(CartStore::class, null, null),
                        scope.get<Cache2>(Cache2::class, null, null),
                    )
                20 ->
                    AuthTokenFetcher(
                        scope.get<OffersViewObserver>(OffersViewObserver::class, null, null),
                        scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                    )
                21 ->
                    MenuItemResolver(
                        scope.get<MenuCatalog>(MenuCatalog::class, null, null),
                        scope.get<CheckoutFlowManager>(CheckoutFlowManager::class, null, null),
                    )
                22 ->
                    ResourceProvider(
                        scope.get<AppResources>(AppResources::class, null, null),
                    )
                23 ->
                    ReportViewModel(
                        scope.get<AppSession>(AppSession::class, null, null),
                        scope.get<ReportApi>(ReportApi::class, null, null),
                    )
                // Touching the companion first ensures it is initialized before the constructor
                // runs.
                24 -> {
                    CheckoutViewModel5.Companion
                    CheckoutViewModel5(
                        scope.get<ApiServer2>(ApiServer2::class, null, null),
                        scope.get<GetVendorsUseCase2>(GetVendorsUseCase2::class, null, null),
                        scope.get<OrderNotesUseCase>(OrderNotesUseCase::class, null, null),
                        scope.get<AppSession>(AppSession::class, null, null),
                    )
                }
                25 ->
                    RewardsSync(
                        scope.get<Profile2>(Profile2::class, null, null),
                        scope.get<ProfileRepository>(ProfileRepository::class, null, null),
                        scope.get<RewardsMapper>(RewardsMapper::class, null, null),
                    )
                26 ->
                    ActionRunner2(
                        scope.get<CartStore>(CartStore::class, null, null),
                    )
                27 ->
                    AnalyticsHelper(
                        scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                    )
                28 ->
                    OffersTypesViewModel(
                        scope.get<Profile2>(Profile2::class, null, null),
                        scope.get<OffersRepository>(OffersRepository::class, null, null),
                        scope.get<RewardsMapper>(RewardsMapper::class, null, null),
                    )
                else ->
                    EnvironmentViewModel(
                        scope.get<EnvironmentStore>(EnvironmentStore::class, null, null),
                        scope.get<NetworkMonitor>(NetworkMonitor::class, null, null),
                    )
            }
        // params is ignored by every case.
        return value
    }
}
