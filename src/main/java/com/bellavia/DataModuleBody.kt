/*
 * Registers three singleton DataStore definitions in the given Koin module's root scope, told
 * apart only by their qualifiers. Each is built on first request by a DataStoreDefinitions factory
 * of kind 11, 12 or 13. A definition joins the module's eager instances only when the module is
 * created at start, which DataModules' Module(false) is not, so there the eager list gets none of
 * them.
 */
@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition
import org.koin.core.definition.Kind as ScopeKind
import org.koin.core.module.Module
import com.bellavia.KoinQualifiers
import androidx.datastore.core.DataStore

/**
 * The definitions of the module DataModules holds, the data-store module: the three qualified
 * preference data stores (built by DataStoreDefinitions). ComposeActionLambda case 27
 * calls it.
 */
class DataModuleBody : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        // The argument must be a Koin Module; anything else fails the cast with
        // ClassCastException.
        val module = o as Module
        val eagerInstances = module.eagerInstances
        val firstQualifier = KoinQualifiers.firstQualifier
        val firstFactory = DataStoreDefinitions(11)
        val rootQualifier = rootScopeQualifier
        val scopeKind = ScopeKind.Singleton
        val secondaryTypes = emptyList<KClass<*>>()
        val firstType: KClass<*> = DataStore::class
        val firstDefinition = registerSingle(beanDefinition(rootQualifier, firstType, firstQualifier, firstFactory, scopeKind, secondaryTypes), module)
        // Read once and reused for all three definitions, so the three are eager or lazy together.
        val createdAtStart = module.createdAtStart
        if (createdAtStart) eagerInstances.add(firstDefinition)
        // All three share type, scope and secondary types, so the qualifier alone keeps one
        // definition from clashing with another.
        val secondQualifier = KoinQualifiers.secondQualifier
        val secondFactory = DataStoreDefinitions(12)
        val secondType: KClass<*> = DataStore::class
        val secondDefinition = registerSingle(beanDefinition(rootQualifier, secondType, secondQualifier, secondFactory, scopeKind, secondaryTypes), module)
        if (createdAtStart) eagerInstances.add(secondDefinition)
        val thirdQualifier = KoinQualifiers.thirdQualifier
        val thirdFactory = DataStoreDefinitions(13)
        val thirdType: KClass<*> = DataStore::class
        val thirdDefinition = registerSingle(beanDefinition(rootQualifier, thirdType, thirdQualifier, thirdFactory, scopeKind, secondaryTypes), module)
        if (createdAtStart) eagerInstances.add(thirdDefinition)
        Unit
    }
}
