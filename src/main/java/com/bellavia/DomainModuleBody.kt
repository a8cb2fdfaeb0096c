/*
 * Registers four definitions into the Koin module it is handed, each built by
 * ServiceKoinDefinitions with its own index from 23 to 26. OrderManager, MenuItemBuilder and
 * LanguageRepository are singletons passed to registerSingle. When the module is marked
 * createdAtStart, the object registerSingle returns is added to the module's eagerInstances, so
 * Koin creates it at startup. Resources is a factory and is only indexed, so each request for it
 * builds a new one.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import android.content.res.Resources
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.instance.FactoryInstanceFactory

/**
 * The definitions of the module DomainModules holds, the domain module: the order manager, menu
 * item builder, resources and feature-flag store. Source case 16 calls it.
 */
class DomainModuleBody : (Any?) -> Unit {
    override fun invoke(module: Any?) {
        // An argument that is not a Module throws a ClassCastException here, before anything is
        // registered.
        module as Module
        val listeners = module.eagerInstances
        val definition = beanDefinition(
            rootScopeQualifier,
            OrderManager::class,
            null,
            ServiceKoinDefinitions(23),
            Kind.Singleton,
            emptyList()
        )
        val instance = registerSingle(definition, module)
        val eager = module.createdAtStart
        if (eager) listeners.add(instance)
        val definition2 = beanDefinition(
            rootScopeQualifier,
            MenuItemBuilder::class,
            null,
            ServiceKoinDefinitions(24),
            Kind.Singleton,
            emptyList()
        )
        val instance2 = registerSingle(definition2, module)
        if (eager) listeners.add(instance2)
        val definition3 = beanDefinition(
            rootScopeQualifier,
            Resources::class,
            null,
            ServiceKoinDefinitions(25),
            Kind.Factory,
            emptyList()
        )
        // A factory is never added to the eager list, whatever createdAtStart says.
        module.indexPrimaryType(FactoryInstanceFactory(definition3))
        val definition4 = beanDefinition(
            rootScopeQualifier,
            LanguageRepository::class,
            null,
            ServiceKoinDefinitions(26),
            Kind.Singleton,
            emptyList()
        )
        val instance3 = registerSingle(definition4, module)
        if (eager) listeners.add(instance3)
        return Unit
    }
}
