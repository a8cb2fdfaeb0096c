/*
 * Serves as a Koin definition body: the scope argument resolves dependencies through Scope.get,
 * and i selects which single object to construct, from meal and order use cases to rewards,
 * payment card and sustainability helpers. Each call constructs a new instance from whatever the
 * scope supplies at that moment. Dependencies inside a branch are resolved in argument order, and
 * a missing definition makes Koin throw before the constructor runs.
 */
package com.bellavia

import com.bellavia.AuthApiClient
import com.bellavia.MenuLoader2

import com.bellavia.CardRepository

import com.bellavia.OrderManager
import com.bellavia.OrderDao
import com.bellavia.IsEnrolledInLoyaltyUseCase
import kotlinx.coroutines.CoroutineDispatcher
import com.bellavia.SustainabilityRepository
import com.bellavia.VendorDeliveryInfoUseCase

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * i fixes which object this factory builds. Indices above 28 fall through to the else branch and
 * build OrderDao.
 */
class ServiceFactory(@JvmField val i: Int) : (Any?, Any?) -> Any? {

    /**
     * Both arguments are cast without checking, so anything other than a Koin Scope and a
     * ParametersHolder, including null, makes the call throw.
     */
    override fun invoke(scope: Any?, parameters: Any?): Any? {
        val factory = scope as Scope
        parameters as ParametersHolder
        return when (i) {
            0 -> {
                // Each get passes a null qualifier and null parameters, so Koin resolves the
                // default, unnamed definition registered for that type.
                val orderRepository = factory.get<OrderRepository5>(OrderRepository5::class, null, null)
                val orderSyncManager = factory.get<OrderManager>(OrderManager::class, null, null)
                // The manager is passed first although the repository is resolved first; indices 5
                // and 25 use the same pair in the same order for OrderMealInteractor and Watcher.
                FetchMealItemsUseCase(orderSyncManager, orderRepository)
            }
            // SustainabilityLoader takes five dependencies, one of them a Network3, the type that
            // index 12 builds from OrderRepository5.
            1 -> SustainabilityLoader(factory.get<AppContext>(AppContext::class, null, null), factory.get<SustainabilityRepository>(SustainabilityRepository::class, null, null), factory.get<ProfileCheckAction>(ProfileCheckAction::class, null, null), factory.get<AppContextUseCase>(AppContextUseCase::class, null, null), factory.get<Network3>(Network3::class, null, null))
            2 -> Relay(factory.get<SustainabilityRepository>(SustainabilityRepository::class, null, null))
            // RewardsCelebrationUseCase needs eight resolved dependencies; Prefs is one of them
            // and is also the type that index 18 constructs.
            3 -> RewardsCelebrationUseCase(factory.get<PointsRefreshCoroutine>(PointsRefreshCoroutine::class, null, null), factory.get<Auth>(Auth::class, null, null), factory.get<RewardsTrackerSource>(RewardsTrackerSource::class, null, null), factory.get<ProfileCheckAction>(ProfileCheckAction::class, null, null), factory.get<IsEnrolledInLoyaltyUseCase>(IsEnrolledInLoyaltyUseCase::class, null, null), factory.get<FeatureFlagManager>(FeatureFlagManager::class, null, null), factory.get<PreferencesStore>(PreferencesStore::class, null, null), factory.get<Prefs>(Prefs::class, null, null))
            4 -> Resolver2(factory.get<OrderRepository5>(OrderRepository5::class, null, null))
            5 -> {
                val orderRepository = factory.get<OrderRepository5>(OrderRepository5::class, null, null)
                val orderSyncManager = factory.get<OrderManager>(OrderManager::class, null, null)
                OrderMealInteractor(orderSyncManager, orderRepository)
            }
            6 -> OrderHistoryPipeline(factory.get<RewardsRepository>(RewardsRepository::class, null, null))
            7 -> Migrator(factory.get<RewardsRepository>(RewardsRepository::class, null, null))
            8 -> LoadDeliveredOrderNumbersSuspend(factory.get<OrderRepository5>(OrderRepository5::class, null, null))
            9 -> OrderIdUpdater(factory.get<OrderRepository5>(OrderRepository5::class, null, null))
            10 -> DataFetchCoroutine(factory.get<OrderRepository5>(OrderRepository5::class, null, null))
            11 -> NetworkClient(factory.get<Metrics>(Metrics::class, null, null))
            12 -> Network3(factory.get<OrderRepository5>(OrderRepository5::class, null, null))
            13 -> RequestSubmitter(factory.get<OrderRepository5>(OrderRepository5::class, null, null))
            14 -> MealAvailabilityChecker(factory.get<MenuLoader2>(MenuLoader2::class, null, null))
            // CombinedFlowProvider resolves an OrderHistoryPipeline, the type index 6 constructs,
            // so the scope must be able to provide one before this branch can succeed.
            15 -> CombinedFlowProvider(factory.get<PickupRepository>(PickupRepository::class, null, null), factory.get<OrderHistoryPipeline>(OrderHistoryPipeline::class, null, null), factory.get<CardRepository>(CardRepository::class, null, null), factory.get<StoreAvailability>(StoreAvailability::class, null, null))
            16 -> Joiner(factory.get<CharityRepository>(CharityRepository::class, null, null), factory.get<FulfilmentRepository>(FulfilmentRepository::class, null, null))
            17 -> OrderDonationChecker(factory.get<OrderRepository5>(OrderRepository5::class, null, null), factory.get<CharityRepository>(CharityRepository::class, null, null))
            18 -> Prefs(factory.get<OrderRepository5>(OrderRepository5::class, null, null))
            19 -> RequestSender(factory.get<AuthApiClient>(AuthApiClient::class, null, null))
            20 -> Router(factory.get<OrderRepository5>(OrderRepository5::class, null, null), factory.get<FeedbackCheckLambda>(FeedbackCheckLambda::class, null, null))
            21 -> PaymentCardBalanceFetcher(factory.get<PaymentCardsLoader>(PaymentCardsLoader::class, null, null))
            22 -> VendorDeliveryInfoUseCase(factory.get<OrderRepository5>(OrderRepository5::class, null, null))
            // The FeedbackCheckLambda type built here is also a dependency that index 20 requests
            // for Router.
            23 -> FeedbackCheckLambda(factory.get<OrderRepository5>(OrderRepository5::class, null, null), factory.get<Keystore>(Keystore::class, null, null))
            24 -> Quota(factory.get<PaymentCardsLoader>(PaymentCardsLoader::class, null, null))
            25 -> {
                val orderRepository = factory.get<OrderRepository5>(OrderRepository5::class, null, null)
                val orderSyncManager = factory.get<OrderManager>(OrderManager::class, null, null)
                Watcher(orderSyncManager, orderRepository)
            }
            // SuspendListFilter depends on LoadRewardOffersSuspend, the type index 27 builds from
            // ExtrasRepository and LoyaltyApi.
            26 -> SuspendListFilter(factory.get<ProfileCheckAction>(ProfileCheckAction::class, null, null), factory.get<Locator>(Locator::class, null, null), factory.get<LoadRewardOffersSuspend>(LoadRewardOffersSuspend::class, null, null))
            27 -> LoadRewardOffersSuspend(factory.get<ExtrasRepository>(ExtrasRepository::class, null, null), factory.get<LoyaltyApi>(LoyaltyApi::class, null, null))
            // This is the only branch that resolves a CoroutineDispatcher, so one must be
            // registered in the scope by type.
            28 -> ResultPair2(factory.get<ExtrasRepository>(ExtrasRepository::class, null, null), factory.get<CoroutineDispatcher>(CoroutineDispatcher::class, null, null))
            else -> OrderDao(factory.get<MenuLoader2>(MenuLoader2::class, null, null), factory.get<ProfileCheckAction>(ProfileCheckAction::class, null, null), factory.get<IsEnrolledInLoyaltyUseCase>(IsEnrolledInLoyaltyUseCase::class, null, null), factory.get<Limiter>(Limiter::class, null, null))
        }
    }
}
