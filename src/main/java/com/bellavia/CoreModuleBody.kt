@file:OptIn(KoinInternalApi::class)

package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import android.net.ConnectivityManager
import com.urbanairship.Airship
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition as BeanDefinition
import org.koin.core.definition.Kind as ServiceLifetime
import org.koin.core.module.Module
import com.bellavia.KoinQualifiers as Qualifiers
import com.bellavia.LoggingContext as FlowObserver
import com.bellavia.HarnessConfig as SourceList
import org.koin.core.instance.FactoryInstanceFactory
import kotlinx.coroutines.CoroutineDispatcher as CachePolicy
// CoreDefinitions 22 builds the pickup-arrival side of an order (FlyBuy's or the do-nothing one);
// the NetworkMonitor class of the tree is the order-refresh use case, another class.
import com.bellavia.OrderRepository6 as NetworkMonitor

/**
 * The definitions of the module CoreModules holds, the core module: the app-wide coroutine scopes,
 * connectivity, push, device and locale providers, feature flags and the startup configuration.
 * Moved out of DispatchLambda6 case 0, which calls it.
 */
class CoreModuleBody : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        val module = o as Module
        val eagerInstances = module.eagerInstances
        val rootQualifier = rootScopeQualifier
        // Two CoroutineScope2 singletons are registered; their distinct qualifiers keep
        // them from colliding.
        val scopeFactory = registerSingle(
            BeanDefinition(rootQualifier, CoroutineScope2::class, Qualifiers.scopeQualifier, CoreDefinitions(28), ServiceLifetime.Singleton, emptyList()),
            module
        )
        // Read once, so every definition in this module follows the same eager or lazy
        // setting.
        val createdAtStart = module.createdAtStart
        if (createdAtStart) {
            eagerInstances.add(scopeFactory)
        }
        val cachePolicyFactory = registerSingle(
            BeanDefinition(rootQualifier, CachePolicy::class, Qualifiers.cachePolicyQualifier, ServiceKoinDefinitions(5), ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(cachePolicyFactory)
        }
        val fullStoryFactory = registerSingle(
            BeanDefinition(rootQualifier, OrderDetailRepository::class, null, ServiceKoinDefinitions(6), ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(fullStoryFactory)
        }
        val connectivityFactory = registerSingle(
            BeanDefinition(rootQualifier, ConnectivityManager::class, null, CoreDefinitions(21), ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(connectivityFactory)
        }
        val networkMonitorFactory = registerSingle(
            BeanDefinition(rootQualifier, NetworkMonitor::class, null, CoreDefinitions(22), ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(networkMonitorFactory)
        }
        val airshipFactory = registerSingle(
            BeanDefinition(rootQualifier, Airship::class, null, CoreDefinitions(23), ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(airshipFactory)
        }
        val pushMessagingFactory = registerSingle(
            BeanDefinition(rootQualifier, ConfigFetcher::class, null, CoreDefinitions(24), ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(pushMessagingFactory)
        }
        val alternateScopeFactory = registerSingle(
            BeanDefinition(rootQualifier, CoroutineScope2::class, Qualifiers.alternateScopeQualifier, CoreDefinitions(25), ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(alternateScopeFactory)
        }
        val deviceInfoFactory = registerSingle(
            BeanDefinition(rootQualifier, NetworkRouteConfig::class, null, CoreDefinitions(26), ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(deviceInfoFactory)
        }
        val localeFactory = registerSingle(
            BeanDefinition(rootQualifier, LoggerService::class, null, CoreDefinitions(27), ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(localeFactory)
        }
        val featureFlagFactory = registerSingle(
            BeanDefinition(rootQualifier, LanguageProvider::class, null, CoreDefinitions(29), ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(featureFlagFactory)
        }
        val servicesSdkFactory = registerSingle(
            BeanDefinition(rootQualifier, FlowObserver::class, null, ServiceKoinDefinitions(0), ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(servicesSdkFactory)
        }
        val lifecycleFactory = registerSingle(
            BeanDefinition(rootQualifier, NavLauncher::class, null, ServiceKoinDefinitions(1), ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(lifecycleFactory)
        }
        // The app navigator that NavLauncher and the view models get, and the meal builder's
        // tracker (one per view model); nothing else registers them.
        val navigatorFactory = registerSingle(
            BeanDefinition(rootQualifier, Navigator::class, null, { _, _ -> Navigator() }, ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(navigatorFactory)
        }
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(rootQualifier, MealFlowTracker::class, null, { scope, _ -> MealFlowTracker(scope.get()) }, ServiceLifetime.Factory, emptyList())
            )
        )
        val linkRouterFactory = registerSingle(
            BeanDefinition(rootQualifier, SourceList::class, null, ServiceKoinDefinitions(2), ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(linkRouterFactory)
        }
        val experimentFactory = registerSingle(
            BeanDefinition(rootQualifier, FeatureFlagManager::class, null, ServiceKoinDefinitions(3), ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(experimentFactory)
        }
        val configFactory = registerSingle(
            BeanDefinition(rootQualifier, ActivityLifecycleTracker::class, null, ServiceKoinDefinitions(4), ServiceLifetime.Singleton, emptyList()),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(configFactory)
        }
        // Module setup has no result of its own; Unit is returned to satisfy the function
        // type.
        Unit
    }
}
