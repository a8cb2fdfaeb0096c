/*
 * Fills a Koin module with singleton definitions for repositories, services and holders. For each
 * type it builds a bean definition in the root scope with no qualifier, no secondary types and a
 * factory object that makes the instance, then hands it to registerSingle. When the module is
 * created at start, it also adds the returned factory to the module's eager instances.
 * RepositoryModules runs it once, in its static initializer, on a new Module before publishing
 * that module, so every binding is in place before other code can read the module.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition
import org.koin.core.definition.Kind as DefinitionKind
import org.koin.core.module.Module
import com.bellavia.AuthApiClient
import com.bellavia.ModelHolder
import com.bellavia.WrappedUpsellApi
import com.bellavia.ViewStateHolder2
import com.bellavia.TokenProvider
import com.bellavia.OrderRepository3
import com.bellavia.GeocodingService
import com.bellavia.OrderRepository5
import com.bellavia.Keystore
import com.bellavia.Metrics
import com.bellavia.LocationRepository2
import com.bellavia.NetworkVariables
import com.bellavia.EmptyBodyInterceptor
import com.bellavia.FulfilmentRepository

/**
 * The definitions of the module RepositoryModules holds, the repository module: the repositories
 * over the APIs and the database. RewardsDispatchLambda case 9 calls it.
 */
class RepositoryModuleBody : (Any?) -> Unit {
    /**
     * The argument must be a Koin Module; anything else makes the cast throw ClassCastException
     * before any binding is registered. The method only declares bindings, so it builds no
     * instance; each is built by its factory when first requested, or at start when eager.
     */
    override fun invoke(value: Any?) {
        // Registers every binding of this module as a singleton in the root scope
        val module = value as Module
        // Factories added to this set are the ones Koin builds when the module loads, instead of
        // waiting for a first request.
        val eagerFactories = module.eagerInstances
        // Every definition goes in the root scope, so each instance is shared by the whole
        // application instead of living in a narrower scope.
        val scopeQualifier = rootScopeQualifier
        // Singleton means one instance per Koin application, reused by every later request for the
        // type.
        val kind = DefinitionKind.Singleton
        // The null qualifier makes the type alone the key, and the empty list adds no secondary
        // types, so this instance is found by asking for MenuStore and not by any interface it
        // implements. The factory is a ModuleDefinition built from 19 and 0.
        var factory = registerSingle(beanDefinition(scopeQualifier, MenuStore::class, null, ModuleDefinition(19, 0.toByte()), kind, emptyList()), module)
        // Read once here and applied to every binding in this method, the first included.
        val createdAtStart = module.createdAtStart
        if (createdAtStart) {
            // With createdAtStart, Koin builds this instance when it starts, so a failure in its
            // factory shows at startup rather than on first use.
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, OrderRepository3::class, null, ModuleDefinition(11, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, OrderRepository5::class, null, ModuleDefinition(23, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        // From here to RestaurantRepository the factories are DefinitionAndInsetsLambda objects,
        // numbered 1 to 14 in order, with 0 used for DatabaseIdleWaiter.
        factory = registerSingle(beanDefinition(scopeQualifier, CharityRepository::class, null, DefinitionAndInsetsLambda(1), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, DatabaseRepository::class, null, DefinitionAndInsetsLambda(2), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, RewardsRepository::class, null, DefinitionAndInsetsLambda(3), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, ExtrasRepository::class, null, DefinitionAndInsetsLambda(4), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        // AuthApiClient is bound as a singleton, so every holder given it by the container shares
        // one client and its sign-in API.
        factory = registerSingle(beanDefinition(scopeQualifier, AuthApiClient::class, null, DefinitionAndInsetsLambda(5), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, ProfileRepository::class, null, DefinitionAndInsetsLambda(6), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, CachedStatusFetcher::class, null, DefinitionAndInsetsLambda(7), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, DatabaseIdleWaiter::class, null, DefinitionAndInsetsLambda(0), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, AnnouncementRequest::class, null, DefinitionAndInsetsLambda(8), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, HomeScreenBackgroundRepository::class, null, DefinitionAndInsetsLambda(9), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, DataSource::class, null, DefinitionAndInsetsLambda(10), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, ResultCollector::class, null, DefinitionAndInsetsLambda(11), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, LocalizedContentHolder::class, null, DefinitionAndInsetsLambda(12), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, PaymentCardsLoader::class, null, DefinitionAndInsetsLambda(13), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        // Registering RestaurantRepository does not build it, and its injected APIs are lazy as
        // well, so they are resolved only when one of its calls first reads them.
        factory = registerSingle(beanDefinition(scopeQualifier, RestaurantRepository::class, null, DefinitionAndInsetsLambda(14), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        // From here the factories are ModuleDefinition objects again, numbered 9, 10 and 12 to 29
        // without 19 and 23, which, with 11, served the first three bindings.
        factory = registerSingle(beanDefinition(scopeQualifier, StatelessWidgetProvider::class, null, ModuleDefinition(9, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, ModelHolder::class, null, ModuleDefinition(10, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, Keystore::class, null, ModuleDefinition(12, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, Metrics::class, null, ModuleDefinition(13, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, FulfilmentRepository::class, null, ModuleDefinition(14, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, LoyaltyManager::class, null, ModuleDefinition(15, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, AppConfigRepository::class, null, ModuleDefinition(16, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, WrappedUpsellApi::class, null, ModuleDefinition(17, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, MinimumVersionService::class, null, ModuleDefinition(18, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, GeocodingService::class, null, ModuleDefinition(20, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, EmptyBodyInterceptor::class, null, ModuleDefinition(21, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, TokenProvider::class, null, ModuleDefinition(22, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, Session2::class, null, ModuleDefinition(24, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, NetworkVariables::class, null, ModuleDefinition(25, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, CoreProvider::class, null, ModuleDefinition(26, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, ViewStateHolder2::class, null, ModuleDefinition(27, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, LocationRepository2::class, null, ModuleDefinition(28, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        factory = registerSingle(beanDefinition(scopeQualifier, RewardsRepository::class, null, ModuleDefinition(29, 0.toByte()), kind, emptyList()), module)
        if (createdAtStart) {
            eagerFactories.add(factory)
        }
        // The explicit Unit is the value the (Any?) -> Unit function type requires;
        // RepositoryModules ignores it.
        return Unit
    }
}
