package com.bellavia

import org.koin.core.module.Module
import com.bellavia.NetworkVariables as CoreComponent
import com.bellavia.ViewStateHolder2 as CoreStore
import com.bellavia.LocationRepository2 as CoreSource

/**
 * The definitions of the module LocationModules holds, the core-component module: the four singles
 * CoreComponent, CoreProvider, CoreStore and CoreSource (MappingFunction mode 26). Moved out of
 * MappingFunction case 26, which calls it.
 */
class LocationModuleBody : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val module = p1 as Module
        // Registers four singletons on the given module, built by definition modes 25 to
        // 28, and returns Unit. The modes are LocationDefinitions' (ModuleDefinition's 25 to 28;
        // the repository module registers the same four under the same types); each type is
        // the class its mode builds.
        module.single<CoreComponent> { LocationDefinitions(25).invoke(this, it) as CoreComponent }
        module.single<CoreProvider> { LocationDefinitions(26).invoke(this, it) as CoreProvider }
        module.single<CoreStore> { LocationDefinitions(27).invoke(this, it) as CoreStore }
        module.single<CoreSource> { LocationDefinitions(28).invoke(this, it) as CoreSource }
        Unit
    }
}
