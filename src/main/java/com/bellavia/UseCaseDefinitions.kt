@file:OptIn(KoinInternalApi::class)

package com.bellavia

import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import com.bellavia.ordering.ui.fragment.splash.SplashViewModel

/**
 * The body of the use-case module (UseCaseModules.module): one factory per kind of the two
 * definition classes that no other module registers, ServiceFactories and
 * DependencyFactoryLambda, each under the type its kind builds. ServiceFactories kind 18 is left
 * out: ApiService is the Retrofit service the JSON module already holds as a single.
 */
class UseCaseDefinitions : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val module = p1 as Module
        val secondaryTypes = emptyList<KClass<*>>()
        fun factory(type: KClass<*>, definition: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> Any?) {
            module.indexPrimaryType(
                FactoryInstanceFactory(beanDefinition(rootScopeQualifier, type, null, definition, Kind.Factory, secondaryTypes)),
            )
        }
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
        services.forEachIndexed { kind, type -> if (type != null) factory(type, ServiceFactories(kind)) }
        val dependencies = listOf(
            AddItemToOrderUseCase::class, ConfigRepository::class, ProfileSyncUseCase::class,
            PaymentRepository::class, OrderMenuItemLoader::class, MenuRepository::class,
            SessionManager::class, CartUseCase::class, OfferLookupUseCase::class, ExperimentFlags::class,
            MenuViewModel2::class, LoginRepository::class, UnitSuspendAdapter::class,
            PaymentSuspendWriter::class, GuestInfoPrefillUseCase::class, PickupRepository::class,
            SaveCardTokenUseCase::class, CardTokenFetcher::class, NotificationSender::class,
            PagingOwner::class, StringSuspendAction::class, BooleanSuspendAction::class,
            BooleanFlowProcessor::class, NotificationRepository::class, ExchangeSource::class,
            ConsentInitializer::class, AnalyticsModule::class, ConsentManager::class,
            SplashViewModel::class,
        )
        dependencies.forEachIndexed { kind, type -> factory(type, DependencyFactoryLambda(kind)) }
        return Unit
    }
}
