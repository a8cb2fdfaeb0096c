package com.bellavia;

import org.koin.core.module.Module;

/**
 * The rewards module: its list singleton and tracker (ActionDispatcher2 case 27).
 */
public abstract class RewardsModules {
    public static final Module module;

    static {
        // The module is filled completely before it is published through module.
        RewardsModuleBody body = new RewardsModuleBody();
        Module definitions = new Module(false);
        body.invoke(definitions);
        module = definitions;
    }
}
