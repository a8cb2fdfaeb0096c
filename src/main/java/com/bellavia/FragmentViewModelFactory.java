/*
 * Zero-argument function tied to a QuickRewardsConsolidatedFragment, whose result depends on
 * variant: 0 resolves AnalyticsTracker4 from the fragment's Koin scope, and any other value
 * returns the fragment itself.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.quickrewards.consolidated.QuickRewardsConsolidatedFragment;

import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.internal.Reflection;

public final class FragmentViewModelFactory implements Function0 {
    public final int variant;
    public final QuickRewardsConsolidatedFragment fragment;

    public FragmentViewModelFactory(QuickRewardsConsolidatedFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The lookup runs on each invoke, with no qualifier and no parameters, so it
                // happens at call time rather than at construction.
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(AnalyticsTracker4.class), null, null);
            default:
                return this.fragment;
        }
    }
}
