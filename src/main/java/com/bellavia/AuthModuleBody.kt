@file:OptIn(KoinInternalApi::class)

package com.bellavia

import com.bellavia.ordering.notifications.ChipotleFirebaseMessagingService
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.definition.KoinDefinition
import org.koin.dsl.binds
import com.bellavia.KoinQualifiers
import kotlinx.coroutines.Deferred
// PushDefinitions 6 (ModuleDefinition 6) builds the background dispatcher; the single is registered under its type.
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The definitions of the module AuthModules holds, the push module: the messaging service (also
 * bound as ServiceMarker), the notification helper and the qualified data fetcher.
 * MappingLambdas case 1 calls it.
 */
class AuthModuleBody : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val registry = arg as Module
        val list = registry.eagerInstances
        val defaultInstance = PushDefinitions(5)
        // Each definition is registered with the registry, but it is added to the listener
        // list only while the registry is enabled.
        val create = registerSingle(
            beanDefinition(
                rootScopeQualifier,
                ChipotleFirebaseMessagingService::class,
                null,
                defaultInstance,
                Kind.Singleton,
                emptyList()
            ),
            registry
        )
        if (registry.createdAtStart) {
            list.add(create)
        }
        // The service is also bound to ServiceMarker so lookups by that type resolve to
        // the same singleton.
        KoinDefinition(registry, create).binds(
            arrayOf(ServiceMarker::class)
        )
        val e2 = PushDefinitions(6)
        val e3 = registerSingle(
            beanDefinition(
                rootScopeQualifier,
                CoroutineDispatcher::class,
                null,
                e2,
                Kind.Singleton,
                emptyList()
            ),
            registry
        )
        if (registry.createdAtStart) {
            list.add(e3)
        }
        // This singleton is registered under a qualifier, so lookups must give the same
        // qualifier to get it.
        val t2 = KoinQualifiers.dataFetcherQualifier
        val e4 = PushDefinitions(7)
        val e5 = registerSingle(
            beanDefinition(
                rootScopeQualifier,
                Deferred::class,
                t2,
                e4,
                Kind.Singleton,
                emptyList()
            ),
            registry
        )
        if (registry.createdAtStart) {
            list.add(e5)
        }
        return Unit
    }
}
