package com.bellavia;

import org.koin.core.module.Module;

/**
 * The data-store module: the three qualified preference data stores (ComposeActionLambda case
 * 27).
 */
public abstract class DataModules {
    public static final Module module;

    static {
        // The module is filled completely before it is published through module.
        DataModuleBody body = new DataModuleBody();
        Module definitions = new Module(false);
        body.invoke(definitions);
        module = definitions;
    }
}
