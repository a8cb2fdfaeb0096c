/*
 * Creates one object per call from a Koin scope. The integer fixed at construction picks a branch,
 * that branch resolves each constructor argument with scope.get, and the new instance is returned.
 * Nothing is cached here, so every call resolves and constructs afresh. Within a branch, the order
 * of resolution decides which missing binding is reported first.
 */
package com.bellavia

import com.bellavia.ProfileRepository
import com.bellavia.MinimumVersionsUseCase
import com.bellavia.MinimumVersionService

import com.bellavia.OrderManager
import com.bellavia.OrderRepository7
import com.bellavia.PricingProvider
import com.bellavia.OrderService

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.bellavia.KoinQualifiers
import com.bellavia.AuthApiClient
import com.bellavia.SessionApi
import com.bellavia.NetworkInjection
import com.bellavia.AuthLoginRepository
import com.bellavia.MealApiRepository
import com.bellavia.MenuApiRepository

/**
 * Builds the dependency-injected objects; [getProfile] selects which definition is created.
 */
internal class ServiceFactory2(@JvmField val getProfile: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Both casts run before any resolution, so a wrong argument type throws ClassCastException
     * without touching the scope.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val scope = p1 as Scope
        // The holder is only type-checked and is never read, so no definition here uses parameters
        // passed at the injection site; a null p2 still fails this cast.
        p2 as ParametersHolder
        // Each index returns from its own branch; any index outside 0..28 falls through and builds
        // an OrderRepository7.
        when (getProfile) {
            // Indices 0, 1 and 3 to 6 share the same two dependencies, an unqualified ApiService
            // and the qualified DispatcherProvider, and differ only in the class they construct.
            0 -> {
                // A null qualifier and null parameters select the default ApiService binding.
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                // The dispatcher is resolved under KoinQualifiers.dispatcher, so an unqualified
                // DispatcherProvider binding will not satisfy these definitions.
                val dispatcherProvider = scope.get(DispatcherProvider::class, KoinQualifiers.dispatcher, null) as DispatcherProvider
                return MealCustomizer(apiService, dispatcherProvider)
            }
            1 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val dispatcherProvider = scope.get(DispatcherProvider::class, KoinQualifiers.dispatcher, null) as DispatcherProvider
                return MealApiRepository(apiService, dispatcherProvider)
            }
            2 -> {
                // Index 2 is the only branch among 0 to 6 that needs a MenuDataSource instead of
                // the API service pair.
                val menuDataSource = scope.get(MenuDataSource::class, null, null) as MenuDataSource
                return MenuManager(menuDataSource)
            }
            3 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val dispatcherProvider = scope.get(DispatcherProvider::class, KoinQualifiers.dispatcher, null) as DispatcherProvider
                return MenuApiRepository(apiService, dispatcherProvider)
            }
            4 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val dispatcherProvider = scope.get(DispatcherProvider::class, KoinQualifiers.dispatcher, null) as DispatcherProvider
                return OrderFetchHandler(apiService, dispatcherProvider)
            }
            5 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val dispatcherProvider = scope.get(DispatcherProvider::class, KoinQualifiers.dispatcher, null) as DispatcherProvider
                return OrderInteractionHandler(apiService, dispatcherProvider)
            }
            6 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val dispatcherProvider = scope.get(DispatcherProvider::class, KoinQualifiers.dispatcher, null) as DispatcherProvider
                return PollingConfigRepository(apiService, dispatcherProvider)
            }
            7 -> {
                // AuthManager's five collaborators are resolved in the same order they are passed,
                // starting with SessionApi, so a missing SessionApi binding is reported before any
                // store.
                val authApi = scope.get(SessionApi::class, null, null) as SessionApi
                val authStateStore = scope.get(AuthStateStore::class, null, null) as AuthStateStore
                val authTokenStore = scope.get(AuthTokenStore::class, null, null) as AuthTokenStore
                val authCache = scope.get(AuthCache::class, null, null) as AuthCache
                val authAnalytics = scope.get(AuthAnalytics::class, null, null) as AuthAnalytics
                return AuthManager(authApi, authStateStore, authTokenStore, authCache, authAnalytics)
            }
            8 -> {
                // Indices 8, 9 and 10 each wrap the same unqualified AuthRepository binding in a
                // different class.
                val authRepository = scope.get(AuthRepository::class, null, null) as AuthRepository
                return AuthenticateUseCase(authRepository)
            }
            9 -> {
                val authRepository = scope.get(AuthRepository::class, null, null) as AuthRepository
                return AuthLoginRepository(authRepository)
            }
            10 -> {
                val authRepository = scope.get(AuthRepository::class, null, null) as AuthRepository
                return SetMfaUseCase(authRepository)
            }
            11 -> {
                val favoritesApi = scope.get(FavoritesApi::class, null, null) as FavoritesApi
                val orderSyncManager = scope.get(OrderManager::class, null, null) as OrderManager
                // FavoritesDataSource takes the OrderManager first and the FavoritesApi second,
                // the reverse of the order in which they are resolved.
                return FavoritesDataSource(orderSyncManager, favoritesApi)
            }
            12 -> {
                // Indices 12 and 18 both need AuthApiClient plus NetworkInjection; 16, 17, 19 and
                // 20 need AuthApiClient alone, and 15 adds TokenStorage.
                val apiClient = scope.get(AuthApiClient::class, null, null) as AuthApiClient
                val appConfig = scope.get(NetworkInjection::class, null, null) as NetworkInjection
                return ChangePasswordUseCase(apiClient, appConfig)
            }
            13 -> {
                val giftCardRepository = scope.get(GiftCardRepository::class, null, null) as GiftCardRepository
                return GetGiftCardInfoUseCase(giftCardRepository)
            }
            14 -> {
                // The same unqualified ProfileRepository binding is also used by index 27 and by
                // the default branch.
                val profileRepository = scope.get(ProfileRepository::class, null, null) as ProfileRepository
                return GetProfileUseCase(profileRepository)
            }
            15 -> {
                val apiClient = scope.get(AuthApiClient::class, null, null) as AuthApiClient
                val tokenStorage = scope.get(TokenStorage::class, null, null) as TokenStorage
                return MeasuredTokenRepository(apiClient, tokenStorage)
            }
            16 -> {
                val apiClient = scope.get(AuthApiClient::class, null, null) as AuthApiClient
                return DeviceMeasurementHandler(apiClient)
            }
            17 -> {
                val apiClient = scope.get(AuthApiClient::class, null, null) as AuthApiClient
                return DeviceMeasurementObserver(apiClient)
            }
            18 -> {
                val apiClient = scope.get(AuthApiClient::class, null, null) as AuthApiClient
                val appConfig = scope.get(NetworkInjection::class, null, null) as NetworkInjection
                return FetchPcConfigUseCase(apiClient, appConfig)
            }
            19 -> {
                val apiClient = scope.get(AuthApiClient::class, null, null) as AuthApiClient
                return GetGiftCardBalanceUseCase(apiClient)
            }
            20 -> {
                val apiClient = scope.get(AuthApiClient::class, null, null) as AuthApiClient
                return SchemesRepository(apiClient)
            }
            21 -> {
                // Indices 21 and 22 resolve the same three order-status dependencies in different
                // orders, but both pass them to their constructors as API, store, notifier.
                val orderApi = scope.get(OrderApi::class, null, null) as OrderApi
                val orderStatusStore = scope.get(OrderStatusStore::class, null, null) as OrderStatusStore
                val orderStatusNotifier = scope.get(OrderStatusNotifier::class, null, null) as OrderStatusNotifier
                return OrderStatusSyncer(orderApi, orderStatusStore, orderStatusNotifier)
            }
            22 -> {
                val orderApi = scope.get(OrderApi::class, null, null) as OrderApi
                val orderStatusNotifier = scope.get(OrderStatusNotifier::class, null, null) as OrderStatusNotifier
                val orderStatusStore = scope.get(OrderStatusStore::class, null, null) as OrderStatusStore
                return OrderStatusSyncManager(orderApi, orderStatusStore, orderStatusNotifier)
            }
            23 -> {
                val pcmMenuApi = scope.get(PcmMenuApi::class, null, null) as PcmMenuApi
                return PcmMenuRepository(pcmMenuApi)
            }
            24 -> {
                // MinimumVersionsUseCase receives only the MinimumVersionService binding.
                val minVersionRepository = scope.get(MinimumVersionService::class, null, null) as MinimumVersionService
                return MinimumVersionsUseCase(minVersionRepository)
            }
            25 -> {
                val orderApi = scope.get(OrderApi::class, null, null) as OrderApi
                // TokenProvider is resolved inline, after OrderApi, and becomes the second
                // constructor argument.
                return PooledOrderRepository(orderApi, scope.get(TokenProvider::class, null, null) as TokenProvider)
            }
            26 -> {
                // Scope2 needs PooledOrderFlowFactory and PooledOrderRepository, the types that
                // indices 28 and 25 of this class construct, so both must be resolvable from the
                // same scope.
                val pooledOrderFlowFactory = scope.get(PooledOrderFlowFactory::class, null, null) as PooledOrderFlowFactory
                val pooledOrderRepository = scope.get(PooledOrderRepository::class, null, null) as PooledOrderRepository
                return Scope2(pooledOrderFlowFactory, pooledOrderRepository)
            }
            27 -> {
                // PooledTransactionRepository combines the order API and the profile repository
                // with the transaction and payment-method stores, all resolved as unqualified
                // bindings.
                val orderApi = scope.get(OrderApi::class, null, null) as OrderApi
                val profileRepository = scope.get(ProfileRepository::class, null, null) as ProfileRepository
                val transactionStore = scope.get(TransactionStore::class, null, null) as TransactionStore
                val paymentMethodStore = scope.get(PaymentMethodStore::class, null, null) as PaymentMethodStore
                return PooledTransactionRepository(orderApi, profileRepository, transactionStore, paymentMethodStore)
            }
            28 -> {
                // PooledOrderFlowFactory needs only OrderApi, the same binding that indices 21,
                // 22, 25 and 27 use.
                val orderApi = scope.get(OrderApi::class, null, null) as OrderApi
                return PooledOrderFlowFactory(orderApi)
            }
        }
        // The default branch resolves eight dependencies, starting with the Scope2 type that index
        // 26 builds. If Scope2 or any of its pooled-order dependencies cannot be resolved, it
        // fails here before anything else is looked up.
        val scope2 = scope.get(Scope2::class, null, null) as Scope2
        val fulfilmentFlowProvider = scope.get(FulfilmentFlowProvider::class, null, null) as FulfilmentFlowProvider
        val orderFlowTracker = scope.get(PricingProvider::class, null, null) as PricingProvider
        val accountStateCombiner = scope.get(AccountStateCombiner::class, null, null) as AccountStateCombiner
        val buildMealsUseCase = scope.get(OrderService::class, null, null) as OrderService
        val mealAvailabilityChecker = scope.get(MealAvailabilityChecker::class, null, null) as MealAvailabilityChecker
        // OrderManager is the same unqualified binding that index 11 passes to
        // FavoritesDataSource.
        val orderSyncManager = scope.get(OrderManager::class, null, null) as OrderManager
        val profileRepository = scope.get(ProfileRepository::class, null, null) as ProfileRepository
        // Arguments go to OrderRepository7 in exactly the order they were resolved.
        return OrderRepository7(
            scope2,
            fulfilmentFlowProvider,
            orderFlowTracker,
            accountStateCombiner,
            buildMealsUseCase,
            mealAvailabilityChecker,
            orderSyncManager,
            profileRepository,
        )
    }
}
