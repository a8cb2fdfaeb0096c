/*
 * Fills the Koin module it is given with one definition per non-null entry of seven ordered type
 * lists, plus a few written-out factories at the end. In each list the entry's position is the
 * kind number passed to that list's definition class, so the class built for kind n is registered
 * under the type at index n. Every definition goes into the root scope without a qualifier or
 * secondary types, and all are factories except ConsentInitializer's single. UseCaseModules calls
 * invoke once on a fresh module before publishing it.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import com.bellavia.ordering.ui.fragment.splash.SplashViewModel
import com.bellavia.MinimumVersionsUseCase
import com.bellavia.CheckoutOwner
import com.bellavia.OrderDao
import com.bellavia.AuthLoginRepository
import com.bellavia.MealApiRepository
import com.bellavia.SubmitOrderUseCase2
import com.bellavia.VendorDeliveryInfoUseCase
import com.bellavia.BirthdayRewardsRepository
import com.bellavia.LoyaltyOrderRepository

/**
 * The body of the use-case module (UseCaseModules.module): one factory per kind of the
 * definition classes that no other module registers (ServiceFactories, DependencyFactoryLambda,
 * FactoryDispatcher, ServiceFactory, ServiceFactory2, DependencyFactory, DependencyFactory2),
 * each under the type its kind builds. ServiceFactories kind 18 is left
 * out: nothing asks for the SessionApiService it builds. DependencyFactoryLambda kind 5 (the
 * FulfilmentFlowProvider) too: AppModule holds that one as a single.
 */
class UseCaseDefinitions : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The argument must be a Koin Module; anything else throws ClassCastException before any
        // definition is added.
        val module = p1 as Module
        // One empty list is shared by every definition, so each type is found only under its own
        // class, not under a supertype or interface it implements.
        val secondaryTypes = emptyList<KClass<*>>()
        // Wraps a definition lambda as a factory bean in the root scope with no qualifier, so each
        // get() of that type runs the lambda again and returns a new instance; indexPrimaryType
        // files it under its type alone.
        fun factory(type: KClass<*>, definition: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> Any?) {
            module.indexPrimaryType(
                FactoryInstanceFactory(beanDefinition(rootScopeQualifier, type, null, definition, Kind.Factory, secondaryTypes)),
            )
        }
        // The index is the ServiceFactories kind: kind 0 builds SharedFlowEmitter and kind 29
        // ProfileFeatureGate. The null at index 18 keeps the later kinds aligned; without it every
        // following type would be paired with the wrong builder.
        val services = listOf(
            SharedFlowEmitter::class, CacheRefreshCheck::class, Cache::class, Tracker2::class, Auth2::class,
            DonationOrderUseCase::class, CharitableCampaignProcessor::class, OrderUpdateUseCase::class,
            AddMealUseCase::class, UpsellLoader::class, AddMealInteractor::class, RetryingCheck::class,
            OrderCheckUseCase::class, SubscriptionSyncUseCase::class, ProfileFetchHandler::class,
            PickupPreferenceUseCase::class, AddToOrderUseCase::class, ReportRepository::class, null,
            DeliveryServiceOwner::class, OrderHistoryLoader::class, FavoriteSource::class,
            SyncRecentFetchUseCase::class, FavoriteSyncAction::class, RewardsStatusUpdater::class,
            OrderFulfilmentResetter::class, SubmitOrderUseCase::class, OrderSyncProcessor::class,
            OffersRepository::class, ProfileFeatureGate::class,
        )
        // Null slots register nothing, so a get() for a type they would have held fails unless
        // another module defines it.
        services.forEachIndexed { kind, type -> if (type != null) factory(type, ServiceFactories(kind)) }
        // The indexes are DependencyFactoryLambda kinds; slot 5 stays null so SessionManager keeps
        // kind 6 and this module adds no factory beside AppModule's single for kind 5.
        val dependencies = listOf(
            AddItemToOrderUseCase::class, CheckoutOwner::class, ProfileSyncUseCase::class,
            PaymentRepository::class, OrderMenuItemLoader::class, null,
            SessionManager::class, LoadingStateUpdater::class, OfferLookupUseCase::class, DeliveryAddressLoader::class,
            MenuViewModel2::class, FetchPlaceUseCase::class, UnitSuspendAdapter::class,
            PaymentSuspendWriter::class, GuestInfoPrefillUseCase::class, PickupRepository::class,
            SaveCardTokenUseCase::class, CardTokenFetcher::class, NotificationSender::class,
            PagingOwner::class, StringSuspendAction::class, BooleanSuspendAction::class,
            BooleanFlowProcessor::class, GetSputUseCase::class, SubmitOrderUseCase2::class,
            ConsentInitializer::class, AnalyticsModule::class, ConsentManager::class,
            SplashViewModel::class,
        )
        // ConsentInitializer sits at kind 25; every other non-null entry of this list becomes a
        // plain factory.
        dependencies.forEachIndexed { kind, type ->
            // The consent handler keeps whether the consent-gated SDKs run (ConsentManager reads and
            // sets it on each consent change): one for the app.
            if (type == ConsentInitializer::class) {
                // SingleInstanceFactory builds the object on the first request and returns that
                // same object afterwards, so all readers share the instance ConsentManager
                // updates; registering it through factory() would give each caller its own copy.
                module.indexPrimaryType(
                    SingleInstanceFactory(beanDefinition(rootScopeQualifier, type, null, DependencyFactoryLambda(kind), Kind.Singleton, secondaryTypes)),
                )
            } else if (type != null) {
                factory(type, DependencyFactoryLambda(kind))
            }
        }
        // FactoryDispatcher's indexes; 11 builds ProfileLoader again (index 9 stands for it).
        val dispatched = listOf(
            ReceiptFetcher::class, ReceiptDataSource::class, CardCoordinator::class,
            AnnouncementCoordinator::class, ItemRepository::class, ProfileSyncCoordinator::class,
            CardDataSource::class, MenuExclusionFilter::class, GetOnlineOrderingStatusUseCase::class,
            ProfileLoader::class, PreferencesRepository::class, null, PickupPreferenceLoader::class,
            BirthdayRewardsRepository::class, StepRunner::class, SubmitOwner::class, PSource::class,
            SearchRepository::class, OrderHistoryUpdater::class, ProfileSyncer::class,
            DeliveryAddressSubmitter::class, PointsRefreshCoroutine::class, AccountRepository::class,
            SettingsRepository::class, HistoryRepository::class, ConfigReader::class,
            TokenRefresher::class, PromoRepository::class, LocalizedPromoStore::class,
            BagMenuLoader::class,
        )
        // Index n of FactoryDispatcher builds the type at position n, so 9 builds ProfileLoader;
        // the null at 11 adds no second ProfileLoader definition and keeps PickupPreferenceLoader
        // at 12.
        dispatched.forEachIndexed { index, type -> if (type != null) factory(type, FactoryDispatcher(index)) }
        // The other definition sets that no module registers, one factory per kind under the type
        // it builds (DependencyFactory's kinds 2 and 3 build CardEligibilityChecker again).
        val serviceFactoryTypes = listOf(
            FetchMealItemsUseCase::class, SustainabilityLoader::class, Relay::class,
            RewardsCelebrationUseCase::class, Resolver2::class, OrderMealInteractor::class,
            OrderHistoryPipeline::class, Migrator::class, LoadDeliveredOrderNumbersSuspend::class,
            OrderIdUpdater::class, DataFetchCoroutine::class, NetworkClient::class,
            Network3::class, RequestSubmitter::class, MealAvailabilityChecker::class,
            CombinedFlowProvider::class, Joiner::class, OrderDonationChecker::class, Prefs::class,
            RequestSender::class, Router::class, PaymentCardBalanceFetcher::class, VendorDeliveryInfoUseCase::class,
            FeedbackCheckLambda::class, Quota::class, Watcher::class, SuspendListFilter::class,
            LoadRewardOffersSuspend::class, ResultPair2::class, OrderDao::class,
        )
        // This list has no gaps: kind 0 builds FetchMealItemsUseCase and kind 29 OrderDao, so a
        // type inserted mid-list would pair every later type with its neighbour's builder.
        serviceFactoryTypes.forEachIndexed { kind, type -> if (type != null) factory(type, ServiceFactory(kind)) }
        val serviceFactory2Types = listOf(
            MealCustomizer::class, MealApiRepository::class, MenuManager::class,
            MenuApiRepository::class, OrderFetchHandler::class, OrderInteractionHandler::class,
            PollingConfigRepository::class, AuthManager::class, AuthenticateUseCase::class,
            AuthLoginRepository::class, SetMfaUseCase::class, FavoritesDataSource::class,
            ChangePasswordUseCase::class, GetGiftCardInfoUseCase::class, GetProfileUseCase::class,
            MeasuredTokenRepository::class, DeviceMeasurementHandler::class,
            DeviceMeasurementObserver::class, FetchPcConfigUseCase::class,
            GetGiftCardBalanceUseCase::class, SchemesRepository::class, OrderStatusSyncer::class,
            OrderStatusSyncManager::class, PcmMenuRepository::class, MinimumVersionsUseCase::class,
            PooledOrderRepository::class, Scope2::class, PooledTransactionRepository::class,
            PooledOrderFlowFactory::class, OrderRepository7::class,
        )
        // The same pairing holds for ServiceFactory2; for example, kind 24 builds
        // MinimumVersionsUseCase.
        serviceFactory2Types.forEachIndexed { kind, type -> if (type != null) factory(type, ServiceFactory2(kind)) }
        val dependencyFactoryTypes = listOf(
            CardEligibilityChecker::class, LocalRepository::class, null, null, Auth::class,
            OrderHistoryRepository::class, MenuItemsUseCase::class, CartUseCase::class, OrderFetcher::class,
            PaymentStepHandler::class, CheckoutUseCase::class, NetworkMonitor::class,
            MenuUseCase::class, Locator::class, TextQueryFetcher::class, RewardsUseCase::class,
            ProfileRefresher::class, RewardsOnboardingChecker::class, SmsConsentSyncUseCase::class,
            CardRemoteSource::class, OrderStatusResolver::class, EmptyFlowMapper::class,
            FlowMapper::class, EventSender::class, HomeUseCase::class, ResultFetcher::class,
            CartSummaryUseCase::class, EpopDisplayUseCase::class, OffersUseCase::class,
            DeepLinkHandler::class,
        )
        // Kinds 2 and 3 are null, so Auth keeps kind 4 and CardEligibilityChecker is registered
        // only through kind 0.
        dependencyFactoryTypes.forEachIndexed { kind, type -> if (type != null) factory(type, DependencyFactory(kind)) }
        val dependencyFactory2Types = listOf(
            SimpleService::class, TokenExchangeUseCase::class, Limiter::class,
            ConfigRepository2::class, DeliveryEstimateLoader::class,
            DigitalOrderingWarningUseCase::class, WalletLinkResolver::class,
            OrderSummaryBuilder::class, NotificationBridge::class, LoyaltyOrderRepository::class,
            RewardsExchangeWorker::class, CurbsidePresenter::class, StoreAvailability::class,
            SignUpUseCase::class, NoOpSuspendFunction::class, DeliveryAddressSelector::class,
            CartRepository::class, ScheduledCallRunner::class, AirshipBootstrap::class,
            OrderViewModel3::class, AuthTokenFetcher::class, MenuItemResolver::class,
            ResourceProvider::class, ReportViewModel::class, CheckoutViewModel5::class,
            RewardsSync::class, ActionRunner2::class, AnalyticsHelper::class,
            OffersTypesViewModel::class, EnvironmentViewModel::class,
        )
        // No gaps here either: kind 0 is SimpleService and kind 29 is EnvironmentViewModel.
        dependencyFactory2Types.forEachIndexed { kind, type -> if (type != null) factory(type, DependencyFactory2(kind)) }
        // ServiceFactory3's kinds whose types no other definition registers (AppModule holds the
        // others; the rest name no class yet): MenuLoader2, OrderTokenChecker, OrderUpdatesUseCase,
        // AnalyticsTracker3, ContentRepository.
        val serviceFactory3Types = listOf(
            null, null, null, MenuLoader2::class, null, null, null, null, null, null,
            null, null, OrderTokenChecker::class, OrderUpdatesUseCase::class, null, null, null, null,
            null, null, null, AnalyticsTracker3::class, null, ContentRepository::class,
        )
        // Only five of the 24 slots register anything (kinds 3, 12, 13, 21 and 23), and the nulls
        // between them hold those positions.
        serviceFactory3Types.forEachIndexed { kind, type -> if (type != null) factory(type, ServiceFactory3(kind)) }
        // Use cases of the start that no definition set builds, from their constructors' types.
        factory(SetDefaultFeatureFlagsUseCase::class) { scope, _ -> SetDefaultFeatureFlagsUseCase(scope.get()) }
        // Each scope.get() resolves one constructor argument from its parameter's type; if a type
        // has no definition in a loaded module, Koin throws when this factory first runs, not when
        // the module loads.
        factory(FetchLatestPropositionsUseCase::class) { scope, _ ->
            FetchLatestPropositionsUseCase(scope.get(), scope.get(), scope.get())
        }
        factory(AppContextFlowUseCase::class) { scope, _ -> AppContextFlowUseCase(scope.get()) }
        factory(BrandRepository::class) { scope, _ -> BrandRepository(scope.get()) }
        factory(CurrentOrderFlowUseCase::class) { scope, _ -> CurrentOrderFlowUseCase(scope.get()) }
        // This constructor takes no dependencies, so the lambda ignores both the scope and the
        // parameters.
        factory(MenuItemCartUseCase::class) { _, _ -> MenuItemCartUseCase() }
        factory(TopLevelMenuLoader::class) { scope, _ -> TopLevelMenuLoader(scope.get(), scope.get()) }
        // Unit fills the (Any?) -> Any? signature; UseCaseModules ignores the result.
        return Unit
    }
}
