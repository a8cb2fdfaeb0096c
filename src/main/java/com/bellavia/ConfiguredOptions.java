package com.bellavia;

import org.koin.core.module.Module;

public abstract class ConfiguredOptions {
    public static final Module options;

    static {
        // The registry is filled completely before it is published through options.
        // The payment module's body (DispatchFunction12 case 7 in the decompiled code, which
        // stands in no file).
        PaymentModuleBody dispatch = new PaymentModuleBody();
        Module mappingRegistry = new Module(false);
        dispatch.invoke(mappingRegistry);
        options = mappingRegistry;
    }
}
