@file:OptIn(KoinInternalApi::class)

package com.bellavia

import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition as DependencyDefinition
import org.koin.core.definition.Kind as DefinitionKind
import org.koin.core.module.Module
import com.bellavia.AuthApiClient as ApiClient
import com.bellavia.ModelHolder as RrfDeliveryManager
import com.bellavia.WrappedUpsellApi as UpsellManager
import com.bellavia.ViewStateHolder2 as AnalyticsDataContainer
import com.bellavia.TokenProvider as OrderingRepositorySource
import com.bellavia.OrderRepository3 as OrderNotifier
import com.bellavia.GeocodingService as LastOrderLocationPro
import com.bellavia.OrderRepository5 as OrderDataRepository
import com.bellavia.Keystore as DiskSource
import com.bellavia.Metrics as HeaderProvider
import com.bellavia.LocationRepository2 as LocationRepository
import com.bellavia.NetworkVariables as EnvironmentManager
import com.bellavia.EmptyBodyInterceptor as AnalyticsTracker
import com.bellavia.FulfilmentRepository as OrderingRepository

/**
 * The definitions of the module RepositoryModules holds, the repository module: the repositories
 * over the APIs and the database. Moved out of RewardsDispatchLambda case 9, which calls it.
 */
class RepositoryModuleBody : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        // Registers every binding of this module as a singleton in the root scope
        val module = p0 as Module
        // Each definition is added to this list only when the module is flagged
        // createdAtStart, so that flag decides whether every singleton here is built
        // eagerly or on first request.
        val eagerFactories = module.eagerInstances
        val scopeQualifier = rootScopeQualifier
        val kind = DefinitionKind.Singleton
        // All definitions share the root qualifier, the singleton kind and no secondary
        // types; only the bound class and its creating lambda differ. Two bindings for the
        // same class would both be passed to createSingle in this order.
        var factory = registerSingle(DependencyDefinition(scopeQualifier, MenuStore::class, null, ModuleDefinition(19, 0.toByte()), kind, emptyList()), module)
        val createdAtStart = module.createdAtStart
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, OrderNotifier::class, null, ModuleDefinition(11, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, OrderDataRepository::class, null, ModuleDefinition(23, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, CharityRepository::class, null, DefinitionAndInsetsLambda(1), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, DatabaseRepository::class, null, DefinitionAndInsetsLambda(2), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, RewardsRepository::class, null, DefinitionAndInsetsLambda(3), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, ExtrasRepository::class, null, DefinitionAndInsetsLambda(4), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, ApiClient::class, null, DefinitionAndInsetsLambda(5), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, ProfileRepository::class, null, DefinitionAndInsetsLambda(6), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, CachedStatusFetcher::class, null, DefinitionAndInsetsLambda(7), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, DatabaseIdleWaiter::class, null, DefinitionAndInsetsLambda(0), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, AnnouncementRequest::class, null, DefinitionAndInsetsLambda(8), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, HomeScreenBackgroundRepository::class, null, DefinitionAndInsetsLambda(9), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, DataSource::class, null, DefinitionAndInsetsLambda(10), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, ResultCollector::class, null, DefinitionAndInsetsLambda(11), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, LocalizedContentHolder::class, null, DefinitionAndInsetsLambda(12), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, PaymentCardsLoader::class, null, DefinitionAndInsetsLambda(13), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, RestaurantRepository::class, null, DefinitionAndInsetsLambda(14), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, StatelessWidgetProvider::class, null, ModuleDefinition(9, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, RrfDeliveryManager::class, null, ModuleDefinition(10, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, DiskSource::class, null, ModuleDefinition(12, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, HeaderProvider::class, null, ModuleDefinition(13, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, OrderingRepository::class, null, ModuleDefinition(14, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, LoyaltyManager::class, null, ModuleDefinition(15, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, AppConfigRepository::class, null, ModuleDefinition(16, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, UpsellManager::class, null, ModuleDefinition(17, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, MinimumVersionService::class, null, ModuleDefinition(18, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, LastOrderLocationPro::class, null, ModuleDefinition(20, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, AnalyticsTracker::class, null, ModuleDefinition(21, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, OrderingRepositorySource::class, null, ModuleDefinition(22, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, Session2::class, null, ModuleDefinition(24, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, EnvironmentManager::class, null, ModuleDefinition(25, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, CoreProvider::class, null, ModuleDefinition(26, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, AnalyticsDataContainer::class, null, ModuleDefinition(27, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, LocationRepository::class, null, ModuleDefinition(28, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(DependencyDefinition(scopeQualifier, RewardsRepository::class, null, ModuleDefinition(29, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        // The order of the registrations above is the order in which the eager factories
        // are queued.
        return Unit
    }
}
