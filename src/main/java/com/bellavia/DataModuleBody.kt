@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition as SingleDefinitionBuilder
import org.koin.core.definition.Kind as ScopeKind
import org.koin.core.module.Module
import com.bellavia.KoinQualifiers as CoroutineContext2
import androidx.datastore.core.DataStore as ConfigStore2

/**
 * The definitions of the module DataModules holds, the data-store module: the three qualified
 * preference data stores (built by DataStoreDefinitions). Moved out of ComposeActionLambda case 27,
 * which calls it.
 */
class DataModuleBody : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        val module = o as Module
        val eagerInstances = module.eagerInstances
        val firstQualifier = CoroutineContext2.firstQualifier
        val firstFactory = DataStoreDefinitions(11)
        val rootQualifier = rootScopeQualifier
        val scopeKind = ScopeKind.Singleton
        val secondaryTypes = emptyList<KClass<*>>()
        val firstType: KClass<*> = ConfigStore2::class
        // Three singletons of the same type are registered, told apart only by their
        // qualifiers; registering a second one under an existing qualifier would clash with
        // the first.
        val firstDefinition = registerSingle(SingleDefinitionBuilder(rootQualifier, firstType, firstQualifier, firstFactory, scopeKind, secondaryTypes), module)
        val createdAtStart = module.createdAtStart
        // Eager creation follows the module's own createdAtStart flag, checked once and
        // applied to all three definitions.
        if (createdAtStart) eagerInstances.add(firstDefinition)
        val secondQualifier = CoroutineContext2.secondQualifier
        val secondFactory = DataStoreDefinitions(12)
        val secondType: KClass<*> = ConfigStore2::class
        val secondDefinition = registerSingle(SingleDefinitionBuilder(rootQualifier, secondType, secondQualifier, secondFactory, scopeKind, secondaryTypes), module)
        if (createdAtStart) eagerInstances.add(secondDefinition)
        val thirdQualifier = CoroutineContext2.thirdQualifier
        val thirdFactory = DataStoreDefinitions(13)
        val thirdType: KClass<*> = ConfigStore2::class
        val thirdDefinition = registerSingle(SingleDefinitionBuilder(rootQualifier, thirdType, thirdQualifier, thirdFactory, scopeKind, secondaryTypes), module)
        if (createdAtStart) eagerInstances.add(thirdDefinition)
        Unit
    }
}
