package com.bellavia;

import org.koin.core.module.Module;

/**
 * The domain module: the order manager, menu item builder, resources and feature-flag store
 * (Source case 16).
 */
public abstract class DomainModules {
    public static final Module module;

    static {
        // The module is filled completely before it is published through module.
        DomainModuleBody body = new DomainModuleBody();
        Module definitions = new Module(false);
        body.invoke(definitions);
        module = definitions;
    }
}
