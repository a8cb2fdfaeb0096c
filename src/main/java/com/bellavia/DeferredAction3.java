/*
 * A no-argument action on a LayoutNode whose kind selects the behaviour. Kind 0 keeps the node's
 * ProfileCache in step with whether a ScrollValue resolves for the node. Any other kind computes a
 * scroll state value. The kind-0 path passes a kind-1 instance into each cache it creates, which
 * links the two modes.
 */
package com.bellavia;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction3 implements Function0 {
    public final LayoutNode node;
    public final int kind;

    public DeferredAction3(LayoutNode node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                LayoutNode layoutNode = this.node;
                ScrollValue scrollValue = (ScrollValue) ViewModelScopeProvider.resolve(layoutNode, ScrollKeys.key);
                // With no ScrollValue, any existing cache is detached from the node before the
                // field is cleared. With one present, a cache is built only if none exists, so
                // repeated calls never add a second cache.
                if (scrollValue == null) {
                    ProfileCache profileCache = layoutNode.cache;
                    if (profileCache != null) {
                        layoutNode.removeCache(profileCache);
                    }
                    layoutNode.cache = null;
                } else if (layoutNode.cache == null) {
                    ScrollListener scrollListener = new ScrollListener(layoutNode, 1);
                    DeferredAction3 deferredAction3 = new DeferredAction3(layoutNode, 1);
                    Flow flow = layoutNode.density;
                    boolean z = layoutNode.clipEnabled;
                    float f = layoutNode.scale;
                    Placeholder placeholder = DefaultSpecs.key;
                    ProfileCache newCache = new ProfileCache(flow, z, f, scrollListener, deferredAction3);
                    layoutNode.addCache(newCache);
                    layoutNode.cache = newCache;
                }
                return Unit.INSTANCE;
            }
            default: {
                LayoutNode layoutNode2 = this.node;
                ScrollValue scrollValue2 = (ScrollValue) ViewModelScopeProvider.resolve(layoutNode2, ScrollKeys.key);
                long j = ((ColorTokens3) ViewModelScopeProvider.resolve(layoutNode2, ColorKeys.key)).value;
                // An inactive holder gives hidden. An active one gives expanded when the resolved
                // colour's luminance exceeds 0.5 and collapsed otherwise; for example, luminance
                // 0.7 gives expanded and exactly 0.5 gives collapsed.
                return ((ScrollStateHolder) ViewModelScopeProvider.resolve(layoutNode2, ContentKeys.key)).isActive() ? ColorResolver.luminance(j) > 0.5d ? ScrollKeys.expanded : ScrollKeys.collapsed : ScrollKeys.hidden;
            }
        }
    }
}
