package com.bellavia;

import org.koin.core.module.Module;

/**
 * The use-case module: the factories of the definition sets that no other module registers
 * (UseCaseDefinitions), among them the start's session manager, consent manager and splash
 * view model.
 */
public abstract class UseCaseModules {
    public static final Module module;

    static {
        // The module is filled completely before it is published through module.
        UseCaseDefinitions body = new UseCaseDefinitions();
        Module definitions = new Module(false);
        body.invoke(definitions);
        module = definitions;
    }
}
