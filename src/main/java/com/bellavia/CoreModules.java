package com.bellavia;

import org.koin.core.module.Module;

/**
 * The core module: the app-wide coroutine scopes, connectivity, push, device and locale
 * providers, feature flags and the startup configuration (DispatchLambda6 case 0).
 */
public abstract class CoreModules {
    public static final Module module;

    static {
        // The module is filled completely before it is published through module.
        CoreModuleBody body = new CoreModuleBody();
        Module definitions = new Module(false);
        body.invoke(definitions);
        module = definitions;
    }
}
