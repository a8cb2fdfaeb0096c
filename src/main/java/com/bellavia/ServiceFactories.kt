/*
 * Builds one object per call for a dependency-injection scope, with the kind fixed at construction
 * choosing one of thirty branches. Each branch resolves its constructor arguments from the scope
 * by class, with no qualifier and no parameters, and then calls one constructor. The
 * ParametersHolder passed in is never read, so every argument comes from scope lookups. Several
 * branches look up objects that other branches build (RetryingCheck, OrderCheckUseCase,
 * OrderHistoryLoader, FavoriteSource), and several imports are aliases of one class, so different
 * names can resolve the same definition.
 */
package com.bellavia

import com.bellavia.MenuLoader2
import com.bellavia.MenuLoader2 as MenuRepository3

import com.bellavia.ProfileRepository
import com.bellavia.ProfileCheckAction
import com.bellavia.AnalyticsTracker4
import com.bellavia.SessionManager
import com.bellavia.ProfileRepository as ProfileRepository2
import com.bellavia.ProfileRepository as CrashReporter
import com.bellavia.GetRestaurantUseCase
import com.bellavia.SessionManager as FulfilmentTriggerUseCase
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.ProfileCheckAction as EnabledSource
import com.bellavia.AuthApiClient
import com.bellavia.WrappedUpsellApi

import com.bellavia.OrderManager

import org.koin.core.scope.Scope as DependencyScope
import org.koin.core.parameter.ParametersHolder

/**
 * Because kind is fixed per instance, one instance always builds the same type. A kind outside 0
 * to 28, negative ones included, falls to the else branch.
 */
class ServiceFactories(val kind: Int) : Function2<DependencyScope, ParametersHolder, Any?> {
    /**
     * Each call repeats its lookups; whether the scope returns shared or new instances depends on
     * how each class is registered there, not on this code. A lookup that finds no definition
     * throws, and the constructor is never reached.
     */
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): Any? {
        return when (kind) {
            // CrashReporter is an import alias of ProfileRepository, so the first argument comes
            // from the ProfileRepository definition; only the second lookup is cast.
            0 -> SharedFlowEmitter(
                scope.get(CrashReporter::class, null, null),
                scope.get(PickupPreferenceLoader::class, null, null) as PickupPreferenceLoader
            )
            // ProfileRepository2 is an import alias of ProfileRepository. This branch takes
            // PreferenceStore, a different class from the PreferencesStore that kinds 2, 3 and 15
            // take.
            1 -> CacheRefreshCheck(scope.get(TokenProvider::class, null, null) as TokenProvider, scope.get(ProfileRepository2::class, null, null) as ProfileRepository2, scope.get(LogoutUseCase::class, null, null) as LogoutUseCase, scope.get(PreferenceStore::class, null, null) as PreferenceStore)
            // Kinds 2 and 3 each take only the PreferencesStore, and each call resolves it again.
            2 -> { val preferencesStore = scope.get(PreferencesStore::class, null, null) as PreferencesStore; Cache(preferencesStore) }
            3 -> { val preferencesStore = scope.get(PreferencesStore::class, null, null) as PreferencesStore; Tracker2(preferencesStore) }
            // Auth2 depends on MenuLoader2 and OrderRepository5, the same pair that AddMealUseCase
            // combines with OrderManager.
            4 -> {
                val menuLoader = scope.get(MenuLoader2::class, null, null) as MenuLoader2
                val orderRepository = scope.get(OrderRepository5::class, null, null) as OrderRepository5
                Auth2(menuLoader, orderRepository)
            }
            // Kinds 19 and 27 resolve the same three classes in the same order and pass them to
            // their constructors in that order as well.
            5 -> {
                val orderRepository = scope.get(OrderRepository5::class, null, null) as OrderRepository5
                val orderSyncManager = scope.get(OrderManager::class, null, null) as OrderManager
                DonationOrderUseCase(
                    orderRepository,
                    orderSyncManager,
                    scope.get(OrderDonationChecker::class, null, null) as OrderDonationChecker
                )
            }
            // Of all the branches in this file, only this one resolves CharityRepository; the
            // repository is passed first and OrderManager last.
            6 -> {
                val orderRepository = scope.get(OrderRepository5::class, null, null) as OrderRepository5
                val charityRepository = scope.get(CharityRepository::class, null, null) as CharityRepository
                val orderSyncManager = scope.get(OrderManager::class, null, null) as OrderManager
                CharitableCampaignProcessor(orderRepository, charityRepository, orderSyncManager)
            }
            // OrderManager comes first in this constructor although the repository is resolved
            // first; the lookup order does not have to match the argument order.
            7 -> {
                val orderRepository = scope.get(OrderRepository5::class, null, null) as OrderRepository5
                OrderUpdateUseCase(scope.get(OrderManager::class, null, null) as OrderManager, orderRepository)
            }
            // MenuRepository3 is an import alias of MenuLoader2, so the third argument comes from
            // the same definition that kinds 4 and 9 resolve under the name MenuLoader2.
            8 -> {
                val orderSyncManager = scope.get(OrderManager::class, null, null) as OrderManager
                val orderRepository = scope.get(OrderRepository5::class, null, null) as OrderRepository5
                AddMealUseCase(
                    orderSyncManager,
                    orderRepository,
                    scope.get(MenuRepository3::class, null, null)
                )
            }
            // Five lookups run in order, and WrappedUpsellApi is passed uncast. A failed lookup of
            // any of the five stops construction before UpsellLoader exists.
            9 -> {
                val orderRepository = scope.get(OrderRepository5::class, null, null) as OrderRepository5
                val menuLoader = scope.get(MenuLoader2::class, null, null) as MenuLoader2
                val analyticsTracker = scope.get(AnalyticsTracker4::class, null, null) as AnalyticsTracker4
                UpsellLoader(
                    orderRepository,
                    menuLoader,
                    scope.get(WrappedUpsellApi::class, null, null),
                    analyticsTracker,
                    scope.get(AdobeAnalyticsTracker::class, null, null) as AdobeAnalyticsTracker
                )
            }
            10 -> {
                val orderSyncManager = scope.get(OrderManager::class, null, null) as OrderManager
                val orderRepository = scope.get(OrderRepository5::class, null, null) as OrderRepository5
                AddMealInteractor(orderSyncManager, orderRepository)
            }
            // Uses OrderRepository3, a different class from the OrderRepository5 that most order
            // branches take; kinds 20 and 21 also take it.
            11 -> {
                val orderRepository = scope.get(OrderRepository3::class, null, null) as OrderRepository3
                RetryingCheck(
                    scope.get(ProfileCheckAction::class, null, null),
                    orderRepository
                )
            }
            // This branch resolves RetryingCheck from the scope, so kind 11 must also be
            // registered or this lookup fails; it also needs GetRestaurantUseCase and
            // ProfileRepository2.
            12 -> {
                val retryingCheck = scope.get(RetryingCheck::class, null, null) as RetryingCheck
                val profileCheckAction = scope.get(ProfileCheckAction::class, null, null) as ProfileCheckAction
                val addressRepository = scope.get(AddressRepository::class, null, null) as AddressRepository
                val submitOrderUseCase = scope.get(SubmitOrderUseCase2::class, null, null) as SubmitOrderUseCase2
                // The variable named orderRepository holds a GetRestaurantUseCase, which is passed
                // as the fifth constructor argument.
                val orderRepository = scope.get(GetRestaurantUseCase::class, null, null) as GetRestaurantUseCase
                val orderSyncManager = scope.get(OrderManager::class, null, null) as OrderManager
                // FulfilmentTriggerUseCase is an import alias of SessionManager, and
                // ProfileRepository2 is an alias of ProfileRepository, so these lookups resolve
                // those two definitions.
                val fulfilmentTrigger = scope.get(FulfilmentTriggerUseCase::class, null, null) as FulfilmentTriggerUseCase
                val offerLookup = scope.get(OfferLookupUseCase::class, null, null) as OfferLookupUseCase
                val profileRepository = scope.get(ProfileRepository2::class, null, null) as ProfileRepository2
                OrderCheckUseCase(retryingCheck, profileCheckAction, addressRepository, submitOrderUseCase, orderRepository, orderSyncManager, fulfilmentTrigger, offerLookup, profileRepository)
            }
            // ProfileRepository2 is an import alias of ProfileRepository, so the first two
            // arguments come from the same definition. The last two lookups are passed uncast.
            13 -> {
                val profileRepository = scope.get(ProfileRepository::class, null, null) as ProfileRepository
                val profileRepository2 = scope.get(ProfileRepository2::class, null, null) as ProfileRepository2
                SubscriptionSyncUseCase(
                    profileRepository,
                    profileRepository2,
                    scope.get(IsEnrolledInLoyaltyUseCase::class, null, null),
                    scope.get(PickupPreferenceLoader::class, null, null)
                )
            }
            // Takes ProfileRepository and PickupPreferenceLoader, the same two classes that kinds
            // 13 and 15 also resolve.
            14 -> {
                val profileRepository = scope.get(ProfileRepository::class, null, null) as ProfileRepository
                ProfileFetchHandler(
                    profileRepository,
                    scope.get(PickupPreferenceLoader::class, null, null)
                )
            }
            // All four lookups are cast before the constructor call, and the arguments keep the
            // order in which they were resolved.
            15 -> {
                val profileRepository = scope.get(ProfileRepository::class, null, null) as ProfileRepository
                val pickupPreferenceLoader = scope.get(PickupPreferenceLoader::class, null, null) as PickupPreferenceLoader
                val analyticsTracker = scope.get(AnalyticsTracker4::class, null, null) as AnalyticsTracker4
                val preferencesStore = scope.get(PreferencesStore::class, null, null) as PreferencesStore
                PickupPreferenceUseCase(profileRepository, pickupPreferenceLoader, analyticsTracker, preferencesStore)
            }
            // Like kind 10, passes OrderManager before the repository, although the repository is
            // resolved first.
            16 -> { val orderRepository = scope.get(OrderRepository5::class, null, null) as OrderRepository5; val orderSyncManager = scope.get(OrderManager::class, null, null) as OrderManager; AddToOrderUseCase(orderSyncManager, orderRepository) }
            // ReportRepository takes ProfileCheckAction, BrandRepository and PaymentCardsLoader,
            // passed in the order they are resolved.
            17 -> {
                val profileCheckAction = scope.get(ProfileCheckAction::class, null, null) as ProfileCheckAction
                val brandRepository = scope.get(BrandRepository::class, null, null) as BrandRepository
                val paymentCardsLoader = scope.get(PaymentCardsLoader::class, null, null) as PaymentCardsLoader
                ReportRepository(profileCheckAction, brandRepository, paymentCardsLoader)
            }
            // SessionApiService is built from the AuthApiClient alone.
            18 -> SessionApiService(scope.get(AuthApiClient::class, null, null) as AuthApiClient)
            19 -> {
                val orderRepository = scope.get(OrderRepository5::class, null, null) as OrderRepository5
                val orderSyncManager = scope.get(OrderManager::class, null, null) as OrderManager
                val donationChecker = scope.get(OrderDonationChecker::class, null, null) as OrderDonationChecker
                DeliveryServiceOwner(orderRepository, orderSyncManager, donationChecker)
            }
            // Kinds 20 and 21 each wrap OrderRepository3 alone; kinds 22 and 23 look up the
            // objects they build.
            20 -> OrderHistoryLoader(scope.get(OrderRepository3::class, null, null) as OrderRepository3)
            21 -> FavoriteSource(scope.get(OrderRepository3::class, null, null) as OrderRepository3)
            // EnabledSource is an import alias of ProfileCheckAction, so the first argument comes
            // from the ProfileCheckAction definition. The OrderHistoryLoader lookup needs a
            // registered definition, such as one backed by kind 20.
            22 -> {
                val orderSource = scope.get(OrderCountSuspendLambda::class, null, null) as OrderCountSuspendLambda
                val orderHistoryLoader = scope.get(OrderHistoryLoader::class, null, null) as OrderHistoryLoader
                SyncRecentFetchUseCase(
                    scope.get(EnabledSource::class, null, null),
                    orderSource,
                    orderHistoryLoader,
                    scope.get(PreferencesStore::class, null, null)
                )
            }
            // Resolves the FavoriteSource that kind 21 builds; OrderCountSuspendLambda and
            // PreferencesStore are passed uncast.
            23 -> {
                val profileCheckAction = scope.get(ProfileCheckAction::class, null, null) as ProfileCheckAction
                val favoriteSource = scope.get(FavoriteSource::class, null, null) as FavoriteSource
                FavoriteSyncAction(
                    profileCheckAction,
                    scope.get(OrderCountSuspendLambda::class, null, null),
                    favoriteSource,
                    scope.get(PreferencesStore::class, null, null)
                )
            }
            24 -> RewardsStatusUpdater(scope.get(OrderRepository5::class, null, null) as OrderRepository5)
            // The last argument is an OrderCheckUseCase, which kind 12 builds, and kind 12 in turn
            // looks up the RetryingCheck that kind 11 builds. Where those kinds back these
            // classes, requesting this kind runs that whole chain of lookups.
            25 -> {
                OrderFulfilmentResetter(
                    scope.get(CurrentOrderFlowUseCase::class, null, null),
                    scope.get(ProfileCheckAction::class, null, null),
                    scope.get(DeliveryAddressSelector::class, null, null),
                    scope.get(SessionManager::class, null, null),
                    scope.get(OrderCheckUseCase::class, null, null)
                )
            }
            // This SubmitOrderUseCase is a different class from the SubmitOrderUseCase2 that kind
            // 12 resolves. It takes six arguments, and four of them are passed uncast.
            26 -> {
                val checkoutOwner = scope.get(CheckoutOwner::class, null, null) as CheckoutOwner
                val orderSyncManager = scope.get(OrderManager::class, null, null) as OrderManager
                SubmitOrderUseCase(
                    scope.get(OrderRepository5::class, null, null),
                    checkoutOwner,
                    scope.get(OrderDao::class, null, null),
                    orderSyncManager,
                    scope.get(PreferencesStore::class, null, null),
                    scope.get(AnalyticsTracker4::class, null, null)
                )
            }
            // Performs the same three lookups in the same order as kinds 5 and 19 and passes them
            // in that order; only the class it constructs differs.
            27 -> { val orderRepository = scope.get(OrderRepository5::class, null, null) as OrderRepository5; val orderSyncManager = scope.get(OrderManager::class, null, null) as OrderManager; val donationChecker = scope.get(OrderDonationChecker::class, null, null) as OrderDonationChecker; OrderSyncProcessor(orderRepository, orderSyncManager, donationChecker) }
            // OffersRepository is built from ExtrasRepository alone, the same class the else
            // branch passes first.
            28 -> OffersRepository(scope.get(ExtrasRepository::class, null, null) as ExtrasRepository)
            else -> {
                // Any kind not matched above reaches this branch, so an unexpected kind builds a
                // ProfileFeatureGate instead of failing. The variable named pointsStore holds a
                // LoyaltyManager.
                val extrasRepository = scope.get(ExtrasRepository::class, null, null) as ExtrasRepository
                val statusFetcher = scope.get(CachedStatusFetcher::class, null, null) as CachedStatusFetcher
                val pointsStore = scope.get(LoyaltyManager::class, null, null) as LoyaltyManager
                val profileRepository = scope.get(ProfileRepository2::class, null, null) as ProfileRepository2
                val cardIdProvider = scope.get(CardIdProvider::class, null, null) as CardIdProvider
                ProfileFeatureGate(extrasRepository, statusFetcher, pointsStore, profileRepository, cardIdProvider)
            }
        }
    }
}
