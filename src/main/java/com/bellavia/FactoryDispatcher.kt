/*
 * Builds one object per call, with the branch chosen by the fixed index this instance was created
 * with: indices 0 to 28 each map to a specific type, and any other value builds a BagMenuLoader.
 * Every constructor argument is fetched from the given Koin Scope by its class and then cast to
 * the expected type. A missing binding fails inside get, and a mismatched one fails at the cast,
 * at the moment the object is requested rather than when the dispatcher is created. Several
 * branches consume types that other branches produce. PickupPreferenceLoader (index 12) feeds
 * indices 14, 16 and 19, ProfileSyncer (index 19) feeds index 5, and PSource (index 16) feeds
 * index 18.
 */
package com.bellavia

import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.CardRepository
import com.bellavia.ProfileRepository
import com.bellavia.ProfileRepository as ProfileRepository2
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.BirthdayRewardsRepository

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.bellavia.KoinQualifiers
import kotlinx.coroutines.CoroutineDispatcher

/**
 * index is a val set at construction, so a given instance takes the same branch of invoke on every
 * call.
 */
class FactoryDispatcher(val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Arguments are resolved in the order written, so a failing lookup stops before later ones
     * run; each call runs a constructor, so every invocation returns a new object.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when(index){
        0 -> ReceiptFetcher(scope.get(DatabaseIdleWaiter::class, null, null) as DatabaseIdleWaiter)
        1 -> ReceiptDataSource(scope.get(DatabaseIdleWaiter::class, null, null) as DatabaseIdleWaiter)
        // Indices 2 and 3 share AppContext and CardRepository as their first two arguments and
        // differ only in the third.
        2 -> CardCoordinator(
            scope.get(AppContext::class, null, null) as AppContext,
            scope.get(CardRepository::class, null, null) as CardRepository,
            scope.get(DatabaseIdleWaiter::class, null, null) as DatabaseIdleWaiter
        )
        3 -> AnnouncementCoordinator(
            scope.get(AppContext::class, null, null) as AppContext,
            scope.get(CardRepository::class, null, null) as CardRepository,
            scope.get(AnnouncementRequest::class, null, null) as AnnouncementRequest
        )
        4 -> ItemRepository(
            scope.get(DataSource::class, null, null) as DataSource,
        )
        // ProfileSyncer is itself one of the types this dispatcher builds, at index 19.
        5 -> ProfileSyncCoordinator(
            scope.get(ProfileLoader::class, null, null) as ProfileLoader,
            scope.get(ProfileSyncer::class, null, null) as ProfileSyncer,
            scope.get(ProfileRefresher::class, null, null) as ProfileRefresher,
        )
        6 -> CardDataSource(scope.get(DataSource::class, null, null) as DataSource)
        7 -> MenuExclusionFilter(scope.get(MenuLoader2::class, null, null) as MenuLoader2)
        8 -> GetOnlineOrderingStatusUseCase(
            scope.get(CachedStatusFetcher::class, null, null) as CachedStatusFetcher,
            scope.get(AnalyticsTracker3::class, null, null) as AnalyticsTracker3,
            scope.get(AnalyticsTracker4::class, null, null) as AnalyticsTracker4,
            scope.get(LoyaltyConfig::class, null, null) as LoyaltyConfig
        )
        // Index 11 repeats this branch exactly, so both 9 and 11 yield a PaymentService built from
        // a LocationRepository2.
        9 -> PaymentService(scope.get(LocationRepository2::class, null, null) as LocationRepository2)
        10 -> PreferencesRepository(scope.get(PreferencesStore::class, null, null) as PreferencesStore)
        11 -> PaymentService(scope.get(LocationRepository2::class, null, null) as LocationRepository2)
        // ProfileRepository2 is an import alias of ProfileRepository, so the first two arguments
        // are looked up with the same class key and the same null qualifier.
        12 -> PickupPreferenceLoader(
            scope.get(ProfileRepository2::class, null, null) as ProfileRepository2,
            scope.get(ProfileRepository::class, null, null) as ProfileRepository,
            scope.get(AnalyticsTracker4::class, null, null) as AnalyticsTracker4,
            scope.get(PreferencesStore::class, null, null) as PreferencesStore
        )
        // CoroutineDispatcher is always fetched with KoinQualifiers.cachePolicyQualifier; without it the
        // lookup would target an unqualified binding.
        13 -> BirthdayRewardsRepository(
            scope.get(ProfileRepository::class, null, null) as ProfileRepository,
            scope.get(ExtrasRepository::class, null, null) as ExtrasRepository
        )
        // The PickupPreferenceLoader fetched here is the type that index 12 builds.
        14 -> StepRunner(
            scope.get(ProfileRepository::class, null, null) as ProfileRepository,
            scope.get(PickupPreferenceLoader::class, null, null) as PickupPreferenceLoader,
        )
        15 -> SubmitOwner(scope.get(ProfileRepository::class, null, null) as ProfileRepository)
        // Indices 16 and 19 take the identical five-dependency list in the same order, but
        // construct PSource and ProfileSyncer respectively.
        16 -> PSource(
            scope.get(ProfileRepository::class, null, null) as ProfileRepository,
            scope.get(PickupPreferenceLoader::class, null, null) as PickupPreferenceLoader,
            scope.get(OrderTokenChecker::class, null, null) as OrderTokenChecker,
            scope.get(TokenProvider::class, null, null) as TokenProvider,
            scope.get(AnalyticsTracker4::class, null, null) as AnalyticsTracker4
        )
        17 -> SearchRepository(scope.get(MenuLoader2::class, null, null) as MenuLoader2)
        // Takes a PSource, the type built at index 16, plus the ProfileLoader that index 5 also
        // uses.
        18 -> OrderHistoryUpdater(
            scope.get(PSource::class, null, null) as PSource,
            scope.get(ProfileLoader::class, null, null) as ProfileLoader,
            scope.get(AnalyticsTracker3::class, null, null) as AnalyticsTracker3
        )
        19 -> ProfileSyncer(
            scope.get(ProfileRepository::class, null, null) as ProfileRepository,
            scope.get(PickupPreferenceLoader::class, null, null) as PickupPreferenceLoader,
            scope.get(OrderTokenChecker::class, null, null) as OrderTokenChecker,
            scope.get(TokenProvider::class, null, null) as TokenProvider,
            scope.get(AnalyticsTracker4::class, null, null) as AnalyticsTracker4
        )
        20 -> DeliveryAddressSubmitter(
            scope.get(ProfileRepository::class, null, null) as ProfileRepository,
            scope.get(AnalyticsTracker4::class, null, null) as AnalyticsTracker4
        )
        21 -> PointsRefreshCoroutine(
            scope.get(LoyaltyManager::class, null, null) as LoyaltyManager,
            scope.get(ProfileCheckAction::class, null, null) as ProfileCheckAction,
            scope.get(AnalyticsTracker4::class, null, null) as AnalyticsTracker4
        )
        // Indices 22 to 24, like 15, each wrap nothing but the ProfileRepository binding.
        22 -> AccountRepository(scope.get(ProfileRepository::class, null, null) as ProfileRepository)
        23 -> SettingsRepository(scope.get(ProfileRepository::class, null, null) as ProfileRepository)
        24 -> HistoryRepository(scope.get(ProfileRepository::class, null, null) as ProfileRepository)
        // Indices 25 to 28 are the only ones that pass a qualifier; their first argument is still
        // fetched unqualified.
        25 -> ConfigReader(
            scope.get(ResultCollector::class, null, null) as ResultCollector,
            scope.get(CoroutineDispatcher::class, KoinQualifiers.cachePolicyQualifier, null) as CoroutineDispatcher
        )
        26 -> TokenRefresher(
            scope.get(ResultCollector::class, null, null) as ResultCollector,
            scope.get(CoroutineDispatcher::class, KoinQualifiers.cachePolicyQualifier, null) as CoroutineDispatcher
        )
        27 -> PromoRepository(
            scope.get(LocalizedContentHolder::class, null, null) as LocalizedContentHolder,
            scope.get(CoroutineDispatcher::class, KoinQualifiers.cachePolicyQualifier, null) as CoroutineDispatcher
        )
        28 -> LocalizedPromoStore(
            scope.get(LocalizedContentHolder::class, null, null) as LocalizedContentHolder,
            scope.get(CoroutineDispatcher::class, KoinQualifiers.cachePolicyQualifier, null) as CoroutineDispatcher
        )
        else -> {
            // Any index outside 0 to 28, for example 29 or -1, lands in this branch.
            val checkoutOwner = scope.get(CheckoutOwner::class, null, null) as CheckoutOwner
            // CheckoutOwner is resolved before MenuLoader2, but the constructor receives them in
            // the opposite order, with the menu loader first.
            val menuLoader = scope.get(MenuLoader2::class, null, null) as MenuLoader2
            BagMenuLoader(menuLoader, checkoutOwner)
        }
    }
}
