package com.bellavia;

import org.koin.core.module.Module;

/**
 * The repository module: the repositories over the APIs and the database (RewardsDispatchLambda
 * case 9).
 */
public abstract class RepositoryModules {
    public static final Module module;

    static {
        // The module is filled completely before it is published through module.
        RepositoryModuleBody body = new RepositoryModuleBody();
        Module definitions = new Module(false);
        body.invoke(definitions);
        module = definitions;
    }
}
