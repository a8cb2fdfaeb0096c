/*
 * A single Function0 class whose variant picks its behavior. Variant 0 keeps the node's
 * ProfileCache in step with the LayoutConfig currently in scope: it builds and attaches a cache
 * when a config is present, and detaches and clears the cache when there is none. Variant 1 is
 * handed to each new cache, and when invoked it returns ChipItem.DEFAULT.
 */
package com.bellavia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LayoutStateAction implements Function0 {
    public final int variant;
    public final LayoutStateNode node;

    public LayoutStateAction(LayoutStateNode node, int i) {
        this.variant = i;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        LayoutStateNode node = this.node;
        // Any variant other than 0 takes the default branch.
        switch (this.variant) {
            case 0:
                LayoutConfig config = (LayoutConfig) ViewModelScopes.currentValue(node, LayoutConfigLocal.KEY);
                if (config == null) {
                    ProfileCache profileCache = node.profileCache;
                    if (profileCache != null) {
                        node.detach(profileCache);
                    }
                    // Clearing the field after the detach lets a later call that finds a config
                    // build a fresh cache.
                    node.profileCache = null;
                } else if (node.profileCache == null) {
                    LayoutStateLambda callback = new LayoutStateLambda(node, 0);
                    LayoutStateAction layoutStateAction = new LayoutStateAction(node, 1);
                    StateSource source = node.source;
                    boolean z = node.enabled;
                    float f = node.size;
                    StaticValue defaults = LayoutDefaults.DEFAULT;
                    ProfileCache profileCache2 = new ProfileCache(source, z, f, callback, layoutStateAction);
                    node.attach(profileCache2);
                    node.profileCache = profileCache2;
                }
                return Unit.INSTANCE;
            default:
                LayoutConfig currentConfig = (LayoutConfig) ViewModelScopes.currentValue(node, LayoutConfigLocal.KEY);
                return ChipItem.DEFAULT;
        }
    }
}
