package com.bellavia

import org.koin.core.module.Module
import com.bellavia.NetworkVariables
import com.bellavia.ViewStateHolder2
import com.bellavia.LocationRepository2

/**
 * The definitions of the module LocationModules holds, the core-component module: the four singles
 * NetworkVariables, CoreProvider, ViewStateHolder2 and LocationRepository2 (MappingFunction mode 26).
 * MappingFunction case 26 calls it.
 */
class LocationModuleBody : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val module = p1 as Module
        // Registers four singletons on the given module, built by definition modes 25 to
        // 28, and returns Unit. The modes are LocationDefinitions' (ModuleDefinition's 25 to 28;
        // the repository module registers the same four under the same types); each type is
        // the class its mode builds.
        module.single<NetworkVariables> { LocationDefinitions(25).invoke(this, it) as NetworkVariables }
        module.single<CoreProvider> { LocationDefinitions(26).invoke(this, it) as CoreProvider }
        module.single<ViewStateHolder2> { LocationDefinitions(27).invoke(this, it) as ViewStateHolder2 }
        module.single<LocationRepository2> { LocationDefinitions(28).invoke(this, it) as LocationRepository2 }
        Unit
    }
}
