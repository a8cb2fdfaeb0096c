@file:OptIn(KoinInternalApi::class)

package com.bellavia

import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition as BeanDefinition
import org.koin.core.definition.Kind as ServiceLifetime
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The definitions of the module UiModules holds, the module of the JSON mapper and the HTTP
 * interceptors the API clients share (Moshi, session expiry, headers, correlation id;
 * LambdaDispatcher5 case 2). Moved out of LambdaDispatcher5 case 2, which calls it.
 */
class UiModuleBody : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val module = p1 as Module
        val eagerFactories = module.eagerInstances
        val eventBusFactory = DefinitionFactory(6)
        val qualifier = rootScopeQualifier
        val lifetime = ServiceLifetime.Singleton
        val secondaryTypes = emptyList<KClass<*>>()
        // Registers four singleton definitions under rootScopeQualifier with no
        // secondary types. Each is queued for eager creation only when the module has
        // createdAtStart set.
        val eventBusInstance = registerSingle(
            BeanDefinition(qualifier, com.squareup.moshi.Moshi::class, null, eventBusFactory, lifetime, secondaryTypes),
            module
        )
        val createdAtStart = module.createdAtStart
        if (createdAtStart) {
            eagerFactories.add(eventBusInstance)
        }
        val sharedServiceFactory = DefinitionFactory(7)
        val sharedServiceInstance = registerSingle(
            BeanDefinition(qualifier, SessionExpiryInterceptor::class, null, sharedServiceFactory, lifetime, secondaryTypes),
            module
        )
        if (createdAtStart) {
            eagerFactories.add(sharedServiceInstance)
        }
        val sharedRepositoryFactory = DefinitionFactory(8)
        val sharedRepositoryInstance = registerSingle(
            BeanDefinition(qualifier, HeaderInterceptor::class, null, sharedRepositoryFactory, lifetime, secondaryTypes),
            module
        )
        if (createdAtStart) {
            eagerFactories.add(sharedRepositoryInstance)
        }
        val viewScopeHelperFactory = DefinitionFactory(9)
        val viewScopeHelperInstance = registerSingle(
            BeanDefinition(qualifier, CorrelationIdInterceptor::class, null, viewScopeHelperFactory, lifetime, secondaryTypes),
            module
        )
        if (createdAtStart) {
            eagerFactories.add(viewScopeHelperInstance)
        }
        return Unit
    }
}
