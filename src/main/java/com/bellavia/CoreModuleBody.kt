/*
 * Fills the core Koin module with its definitions in one fixed pass. Each registerSingle call
 * wraps a beanDefinition bound to the root scope, whose builder is a CoreDefinitions or
 * ServiceKoinDefinitions kind. The instance factory it returns is queued for eager creation only
 * when the module was made with createdAtStart. Types that several definitions share, such as
 * CoroutineScope, are told apart by qualifier. One definition, MealFlowTracker, is a factory
 * rather than a single.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import kotlinx.coroutines.CoroutineScope
import android.net.ConnectivityManager
import com.urbanairship.Airship
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import com.bellavia.KoinQualifiers
import com.bellavia.LoggingContext
import com.bellavia.HarnessConfig
import org.koin.core.instance.FactoryInstanceFactory
import kotlinx.coroutines.CoroutineDispatcher
// CoreDefinitions 22 builds the pickup-arrival side of an order (FlyBuy's or the do-nothing one).
import com.bellavia.OrderRepository6

/**
 * The definitions of the module CoreModules holds, the core module: the app-wide coroutine scopes,
 * connectivity, push, device and locale providers, feature flags and the startup configuration.
 * DispatchLambda6 case 0 calls it.
 */
class CoreModuleBody : (Any?) -> Unit {
    /**
     * The argument must be a Koin Module or the cast throws. The eager set and the root scope
     * qualifier are read once and reused for every definition below.
     */
    override fun invoke(o: Any?) {
        val module = o as Module
        val eagerInstances = module.eagerInstances
        val rootQualifier = rootScopeQualifier
        // Two CoroutineScope singletons are registered; their distinct qualifiers keep
        // them from colliding.
        val scopeFactory = registerSingle(
            beanDefinition(rootQualifier, CoroutineScope::class, KoinQualifiers.scopeQualifier, CoreDefinitions(28), Kind.Singleton, emptyList()),
            module
        )
        // CoreModules creates its Module with false, so on that path none of the eager adds below
        // runs. Every single is then built on its first lookup instead of when Koin starts.
        val createdAtStart = module.createdAtStart
        if (createdAtStart) {
            eagerInstances.add(scopeFactory)
        }
        // The dispatcher is qualified as well, so a CoroutineDispatcher lookup without
        // cachePolicyQualifier does not find it.
        val cachePolicyFactory = registerSingle(
            beanDefinition(rootQualifier, CoroutineDispatcher::class, KoinQualifiers.cachePolicyQualifier, ServiceKoinDefinitions(5), Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(cachePolicyFactory)
        }
        // ServiceKoinDefinitions(6) builds this OrderDetailRepository single. CoreDefinitions kind
        // 22 constructs its own instance instead of using this one.
        val fullStoryFactory = registerSingle(
            beanDefinition(rootQualifier, OrderDetailRepository::class, null, ServiceKoinDefinitions(6), Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(fullStoryFactory)
        }
        val connectivityFactory = registerSingle(
            beanDefinition(rootQualifier, ConnectivityManager::class, null, CoreDefinitions(21), Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(connectivityFactory)
        }
        // The definition's type is OrderRepository6, so callers ask for that type whichever class
        // kind 22 chose. ConfigFetcher, registered below, is one of them.
        val networkMonitorFactory = registerSingle(
            beanDefinition(rootQualifier, OrderRepository6::class, null, CoreDefinitions(22), Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(networkMonitorFactory)
        }
        val airshipFactory = registerSingle(
            beanDefinition(rootQualifier, Airship::class, null, CoreDefinitions(23), Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(airshipFactory)
        }
        val pushMessagingFactory = registerSingle(
            beanDefinition(rootQualifier, ConfigFetcher::class, null, CoreDefinitions(24), Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(pushMessagingFactory)
        }
        // This second scope comes from kind 25 and runs on the main thread, unlike the
        // Default-based scope registered first.
        val alternateScopeFactory = registerSingle(
            beanDefinition(rootQualifier, CoroutineScope::class, KoinQualifiers.alternateScopeQualifier, CoreDefinitions(25), Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(alternateScopeFactory)
        }
        // Kind 26 resolves a network-qualified CoroutineScope and the LoggerService single
        // registered just after this one. Both are looked up only when the route config is first
        // built, so registration order here does not matter.
        val deviceInfoFactory = registerSingle(
            beanDefinition(rootQualifier, NetworkRouteConfig::class, null, CoreDefinitions(26), Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(deviceInfoFactory)
        }
        val localeFactory = registerSingle(
            beanDefinition(rootQualifier, LoggerService::class, null, CoreDefinitions(27), Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(localeFactory)
        }
        // Kind 29 has no branch of its own in CoreDefinitions and falls through to its else
        // branch, which builds the LanguageProvider.
        val featureFlagFactory = registerSingle(
            beanDefinition(rootQualifier, LanguageProvider::class, null, CoreDefinitions(29), Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(featureFlagFactory)
        }
        // ServiceKoinDefinitions kinds 0 to 4 build the remaining singles, each under its own type
        // with no qualifier.
        val servicesSdkFactory = registerSingle(
            beanDefinition(rootQualifier, LoggingContext::class, null, ServiceKoinDefinitions(0), Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(servicesSdkFactory)
        }
        val lifecycleFactory = registerSingle(
            beanDefinition(rootQualifier, NavLauncher::class, null, ServiceKoinDefinitions(1), Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(lifecycleFactory)
        }
        // The app navigator that NavLauncher and the view models get, and the meal builder's
        // tracker (one per view model); nothing else registers them.
        val navigatorFactory = registerSingle(
            beanDefinition(rootQualifier, Navigator::class, null, { _, _ -> Navigator() }, Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(navigatorFactory)
        }
        // MealFlowTracker goes through FactoryInstanceFactory and indexPrimaryType instead of
        // registerSingle. Every lookup therefore builds a new tracker, and it never enters the
        // eager set. scope.get() resolves its constructor argument by that parameter's type.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                beanDefinition(rootQualifier, MealFlowTracker::class, null, { scope, _ -> MealFlowTracker(scope.get()) }, Kind.Factory, emptyList())
            )
        )
        val linkRouterFactory = registerSingle(
            beanDefinition(rootQualifier, HarnessConfig::class, null, ServiceKoinDefinitions(2), Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(linkRouterFactory)
        }
        val experimentFactory = registerSingle(
            beanDefinition(rootQualifier, FeatureFlagManager::class, null, ServiceKoinDefinitions(3), Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(experimentFactory)
        }
        // ActivityLifecycleTracker is the last single registered. Like the others, its eager add
        // depends on the same createdAtStart value read once above.
        val configFactory = registerSingle(
            beanDefinition(rootQualifier, ActivityLifecycleTracker::class, null, ServiceKoinDefinitions(4), Kind.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(configFactory)
        }
        Unit
    }
}
