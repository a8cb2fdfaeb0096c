package com.bellavia;

import org.koin.core.module.Module;

/**
 * The push module: the messaging service (also bound as ServiceMarker), the notification helper
 * and the qualified data fetcher (MappingLambdas case 1).
 */
public abstract class AuthModules {
    public static final Module module;

    static {
        // The module is filled completely before it is published through module.
        AuthModuleBody body = new AuthModuleBody();
        Module definitions = new Module(false);
        body.invoke(definitions);
        module = definitions;
    }
}
