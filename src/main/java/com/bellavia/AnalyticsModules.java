package com.bellavia;

import org.koin.core.module.Module;

/**
 * The analytics module: the account state, the analytics scope, the log sink, the fragment
 * registry and the trackers (DispatchingLambda case 20).
 */
public abstract class AnalyticsModules {
    public static final Module module;

    static {
        // The module is filled completely before it is published through module.
        AnalyticsModuleBody body = new AnalyticsModuleBody();
        Module definitions = new Module(false);
        body.invoke(definitions);
        module = definitions;
    }
}
