/*
 * Builds one of many objects for Koin, chosen by the integer the instance was created with, so one
 * class can back many definitions, each registered under its own factoryId. Each branch pulls its
 * constructor arguments from the given Scope by class alone, with no qualifier and no parameters,
 * then constructs and returns the object. The ParametersHolder Koin passes in is never read, so
 * callers cannot supply runtime arguments through it. Whether Koin reuses a built object depends
 * on how the definition is registered, not on this code. A failed scope.get propagates out of
 * invoke unchanged, as nothing here catches it.
 */
package com.bellavia

import com.bellavia.OrderManager
import com.bellavia.Network2
import com.bellavia.ReportApiClient
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.LoyaltyManager
import com.bellavia.LoyaltyOrderRepository
import com.bellavia.AuthApiClient
import com.bellavia.SignInCoordinator
import com.bellavia.TokenProvider
import com.bellavia.NetworkClient
import com.bellavia.NetworkVariables
import com.bellavia.ProfileFlowMapper
import com.bellavia.CountryMapper
import com.bellavia.ProfileRefresher
import com.bellavia.ExtrasRepository
import com.bellavia.PickupPreferenceLoader
import com.bellavia.OrderDonationChecker
import com.bellavia.FulfilmentRepository
import com.bellavia.MenuLoader2
import com.bellavia.ApplicationVersion
import android.content.Context

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * factoryId selects the branch in invoke; values 0 through 28 have their own branches and every
 * other value, negative ones included, falls through to the final else.
 */
class DependencyFactory2(val factoryId: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each scope.get looks up by class only, so exactly one unqualified definition of each
     * requested type must be reachable from this scope or Koin throws.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any {
        // Example: factoryId 3 resolves a ConfigApi and wraps it in ConfigRepository2, while
        // factoryId 29 or -1 both yield an EnvironmentViewModel.
        val value =
            when (factoryId) {
                // Built without any lookups, like case 2.
                0 -> SimpleService()
                // The local names do not match their types; TokenExchangeUseCase receives the
                // AuthApiClient first and the SignInCoordinator second.
                1 -> {
                    val createOrderUseCase1 =
                        scope.get<AuthApiClient>(AuthApiClient::class, null, null)
                    val createOrderUseCase2 =
                        scope.get<SignInCoordinator>(SignInCoordinator::class, null, null)
                    TokenExchangeUseCase(createOrderUseCase1, createOrderUseCase2)
                }
                2 -> Limiter()
                3 -> {
                    val apiClient =
                        scope.get<ConfigApi>(ConfigApi::class, null, null)
                    ConfigRepository2(apiClient)
                }
                // Arguments are evaluated left to right, so a missing NetworkClient fails before
                // OrderRepository5 is looked up.
                4 ->
                    DeliveryEstimateLoader(
                        scope.get<NetworkClient>(NetworkClient::class, null, null),
                        scope.get<OrderRepository5>(OrderRepository5::class, null, null),
                    )
                // Despite the local names, CheckoutOwner is the first argument and
                // PreferencesStore the second.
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
                        scope.get<LoyaltyManager>(LoyaltyManager::class, null, null),
                        scope.get<NetworkVariables>(NetworkVariables::class, null, null),
                    )
                // Five lookups are passed in this order: CheckoutOwner, ProfileFlowMapper,
                // CountryMapper, ProfileRefresher, IsEnrolledInLoyaltyUseCase; none of the local
                // names describes its type.
                7 -> {
                    val checkoutOwner =
                        scope.get<CheckoutOwner>(CheckoutOwner::class, null, null)
                    val invitationFlowCoordinator =
                        scope.get<ProfileFlowMapper>(ProfileFlowMapper::class, null, null)
                    val userAppColorFetcher =
                        scope.get<CountryMapper>(CountryMapper::class, null, null)
                    val vendorWarningDialogBuilder1 =
                        scope.get<ProfileRefresher>(ProfileRefresher::class, null, null)
                    val getCampaignUseCase =
                        scope.get<IsEnrolledInLoyaltyUseCase>(IsEnrolledInLoyaltyUseCase::class, null, null)
                    OrderSummaryBuilder(
                        checkoutOwner,
                        invitationFlowCoordinator,
                        userAppColorFetcher,
                        vendorWarningDialogBuilder1,
                        getCampaignUseCase,
                    )
                }
                // Cases 8 and 9 resolve the same two types in the same order but build different
                // classes, so each needs its own id.
                8 ->
                    NotificationBridge(
                        scope.get<IsEnrolledInLoyaltyUseCase>(IsEnrolledInLoyaltyUseCase::class, null, null),
                        scope.get<LoyaltyManager>(LoyaltyManager::class, null, null),
                    )
                9 ->
                    LoyaltyOrderRepository(
                        scope.get<IsEnrolledInLoyaltyUseCase>(IsEnrolledInLoyaltyUseCase::class, null, null),
                        scope.get<LoyaltyManager>(LoyaltyManager::class, null, null),
                    )
                // The first two arguments both come from the ExtrasRepository definition; whether
                // they are one instance depends on whether that definition is a single or a
                // factory.
                10 ->
                    RewardsExchangeWorker(
                        scope.get<ExtrasRepository>(ExtrasRepository::class, null, null),
                        scope.get<ExtrasRepository>(ExtrasRepository::class, null, null),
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
                // Both SignInCoordinator and TokenProvider are resolved separately, so each needs its own
                // definition.
                13 ->
                    SignUpUseCase(
                        scope.get<AuthApiClient>(AuthApiClient::class, null, null),
                        scope.get<TokenProvider>(TokenProvider::class, null, null),
                        scope.get<IsEnrolledInLoyaltyUseCase>(IsEnrolledInLoyaltyUseCase::class, null, null),
                        scope.get<SignInCoordinator>(SignInCoordinator::class, null, null),
                        scope.get<PreferencesStore>(PreferencesStore::class, null, null),
                    )
                14 -> {
                    val orderRepository =
                        scope.get<OrderRepository5>(OrderRepository5::class, null, null)
                    NoOpSuspendFunction()
                }
                // DeliveryAddressSelector receives its four lookups positionally, so this order
                // must follow its constructor.
                15 ->
                    DeliveryAddressSelector(
                        scope.get<OrderDonationChecker>(OrderDonationChecker::class, null, null),
                        scope.get<OrderRepository5>(OrderRepository5::class, null, null),
                        scope.get<PreferencesStore>(PreferencesStore::class, null, null),
                        scope.get<OrderManager>(OrderManager::class, null, null),
                    )
                16 ->
                    CartRepository(
                        scope.get<CartApiClient>(CartApiClient::class, null, null),
                        scope.get<ErrorReporter>(ErrorReporter::class, null, null),
                    )
                17 ->
                    ScheduledCallRunner(
                        scope.get<ExtrasRepository>(ExtrasRepository::class, null, null),
                    )
                18 -> {
                    val cachedStatusFetcher =
                        scope.get<CachedStatusFetcher>(CachedStatusFetcher::class, null, null)
                    AirshipBootstrap(0)
                }
                // OrderViewModel3 takes the LoyaltyManager together with the Cache2 binding.
                19 ->
                    OrderViewModel3(
                        scope.get<LoyaltyManager>(LoyaltyManager::class, null, null),
                        scope.get<Cache2>(Cache2::class, null, null),
                    )
                // PreferenceStore here is a different type from the PreferencesStore used by cases
                // 5, 13 and 15, and each is resolved from its own definition.
                20 ->
                    AuthTokenFetcher(
                        scope.get<Network2>(Network2::class, null, null),
                        scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                    )
                21 ->
                    MenuItemResolver(
                        scope.get<FulfilmentRepository>(FulfilmentRepository::class, null, null),
                        scope.get<MenuLoader2>(MenuLoader2::class, null, null),
                    )
                // The only branch that needs an Android Context, so a Context must be bound in the
                // scope before this id is requested.
                22 ->
                    ResourceProvider(
                        scope.get<Context>(Context::class, null, null),
                    )
                // Cases 23 and 24 both resolve AppSession, so they receive whatever instance that
                // definition supplies.
                23 ->
                    ReportViewModel(
                        scope.get<AppSession>(AppSession::class, null, null),
                        scope.get<ReportApiClient>(ReportApiClient::class, null, null),
                    )
                24 -> {
                    CheckoutViewModel5.Companion
                    CheckoutViewModel5(
                        scope.get<ApiServer2>(ApiServer2::class, null, null),
                        scope.get<GetVendorsUseCase2>(GetVendorsUseCase2::class, null, null),
                        scope.get<OrderNotesUseCase>(OrderNotesUseCase::class, null, null),
                        scope.get<AppSession>(AppSession::class, null, null),
                    )
                }
                // RewardsSync shares ExtrasRepository and PickupPreferenceLoader with case 28.
                25 ->
                    RewardsSync(
                        scope.get<ExtrasRepository>(ExtrasRepository::class, null, null),
                        scope.get<ProfileRepository>(ProfileRepository::class, null, null),
                        scope.get<PickupPreferenceLoader>(PickupPreferenceLoader::class, null, null),
                    )
                26 ->
                    ActionRunner2(
                        scope.get<LoyaltyManager>(LoyaltyManager::class, null, null),
                    )
                27 ->
                    AnalyticsHelper(
                        scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                    )
                28 ->
                    OffersTypesViewModel(
                        scope.get<ExtrasRepository>(ExtrasRepository::class, null, null),
                        scope.get<OffersRepository>(OffersRepository::class, null, null),
                        scope.get<PickupPreferenceLoader>(PickupPreferenceLoader::class, null, null),
                    )
                else ->
                    EnvironmentViewModel(
                        scope.get<ApplicationVersion>(ApplicationVersion::class, null, null),
                        scope.get<NetworkMonitor>(NetworkMonitor::class, null, null),
                    )
            }
        // The result is typed Any, so nothing here checks that a branch's object matches the type
        // its definition is registered under.
        return value
    }
}
