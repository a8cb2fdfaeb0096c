package com.bellavia

import org.koin.core.module.Module

/**
 * The definitions of the module LocationModules holds, the core-component module: the four singles
 * CoreComponent, CoreProvider, CoreStore and CoreSource (MappingFunction mode 26). Moved out of
 * MappingFunction case 26, which calls it.
 */
class LocationModuleBody : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val module = p1 as Module
        // Registers four singletons on the given module, built by definition modes 25 to
        // 28, and returns Unit.
        module.single<CoreComponent>(definition = ModuleDefinitionLambda(25))
        module.single<CoreProvider>(definition = ModuleDefinitionLambda(26))
        module.single<CoreStore>(definition = ModuleDefinitionLambda(27))
        module.single<CoreSource>(definition = ModuleDefinitionLambda(28))
        Unit
    }
}
