package com.bellavia;

import org.koin.core.module.Module;

public abstract class ConfiguredOptions {
    public static final Module options;

    static {
        // The registry is filled completely before it is published through options.
        DispatchFunction12 dispatch = new DispatchFunction12(7);
        Module mappingRegistry = new Module(false);
        dispatch.invoke(mappingRegistry);
        options = mappingRegistry;
    }
}
