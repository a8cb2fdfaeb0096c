@file:OptIn(KoinInternalApi::class)

package com.bellavia

import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition
import org.koin.core.definition.Kind as DefinitionKind
import org.koin.core.module.Module

/**
 * The definitions of the module RewardsModules holds, the rewards module: its list singleton and
 * tracker. ActionDispatcher2 case 27 calls it.
 */
class RewardsModuleBody : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Registers two singleton definitions; they are created at start when the module asks for it
        val module = value as Module
        val eagerInstances = module.eagerInstances
        val listFactory = registerSingle(
            beanDefinition(
                rootScopeQualifier,
                List::class,
                null,
                ErrorReporterDefinition(25),
                DefinitionKind.Singleton,
                emptyList()
            ),
            module
        )
        // Read once and used for both definitions, so both are eager or neither is.
        val createdAtStart = module.createdAtStart
        if (createdAtStart) {
            eagerInstances.add(listFactory)
        }
        val trackerFactory = registerSingle(
            beanDefinition(
                rootScopeQualifier,
                AnalyticsTracker2::class,
                null,
                ErrorReporterDefinition(26),
                DefinitionKind.Singleton,
                emptyList()
            ),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(trackerFactory)
        }
        return Unit
    }
}
