/*
 * Callable that reads an SDK context for a fixed key set from its FeatureEventRouter and returns
 * null until the router's core reports initialized. The kind value picks the result shape: 0
 * yields a Pair of the context and the mapper function chosen for it, and any other value yields
 * the context alone.
 */
package com.bellavia;

import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ConditionalPairCallable implements Callable {
    public final Set keys;
    public final int kind;
    public final FeatureEventRouter owner;

    public ConditionalPairCallable(FeatureEventRouter featureEventRouter, Set set, int i) {
        this.kind = i;
        this.owner = featureEventRouter;
        this.keys = set;
    }

    @Override
    public final Object call() {
        Object obj;
        // Both branches check core.initialized on each call, so a callable built before
        // initialization returns null if called early and a real value if called later.
        switch (this.kind) {
            case 0:
                FeatureEventRouter featureEventRouter = this.owner;
                if (!featureEventRouter.core.initialized.get()) {
                    return null;
                }
                SdkContext context = featureEventRouter.contextProvider.getContext(this.keys);
                Function1 function = featureEventRouter.contextMapper.mapperFor(context);
                obj = new Pair(context, function);
                break;
            default:
                FeatureEventRouter featureEventRouter2 = this.owner;
                if (featureEventRouter2.core.initialized.get()) {
                    obj = featureEventRouter2.contextProvider.getContext(this.keys);
                    break;
                } else {
                    return null;
                }
        }
        return obj;
    }
}
