package com.bellavia;

import org.koin.core.module.Module;

/**
 * The core-component module: the four singles CoreComponent, CoreProvider, CoreStore and
 * CoreSource (MappingFunction mode 26).
 */
public abstract class LocationModules {
    public static final Module koinModule;

    static {
        // The module is filled completely before it is published through koinModule.
        LocationModuleBody body = new LocationModuleBody();
        Module definitions = new Module(false);
        body.invoke(definitions);
        koinModule = definitions;
    }
}
