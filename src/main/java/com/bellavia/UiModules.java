package com.bellavia;

import org.koin.core.module.Module;

/**
 * The module of the JSON mapper and the HTTP interceptors the API clients share (Moshi, session
 * expiry, headers, correlation id; LambdaDispatcher5 case 2).
 */
public abstract class UiModules {
    public static final Module module;

    static {
        // The module is filled completely before it is published through module.
        UiModuleBody body = new UiModuleBody();
        Module definitions = new Module(false);
        body.invoke(definitions);
        module = definitions;
    }
}
