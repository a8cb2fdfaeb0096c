package com.bellavia;

import org.koin.core.module.Module;

/**
 * The storage module: the encryption key spec, the encrypted preferences, the Room database
 * and its cache (UiSelectorFunction case 3).
 */
public abstract class DatabaseModules {
    public static final Module module;

    static {
        // The module is filled completely before it is published through module.
        DatabaseModuleBody body = new DatabaseModuleBody();
        Module definitions = new Module(false);
        body.invoke(definitions);
        module = definitions;
    }
}
