/*
 * Supplier returning the fragment's host activity through requireActivity, which throws
 * IllegalStateException if the fragment is not attached.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsFragment;

import kotlin.jvm.functions.Function0;

public final class QuickRewardsActivityProvider implements Function0 {
    public final QuickRewardsFragment fragment;
    public final int index;

    public QuickRewardsActivityProvider(QuickRewardsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Every index value leads to the same requireActivity call, so index never changes the
        // result.
        switch (this.index) {
            case 0:
                return this.fragment.requireActivity();
            case 1:
                return this.fragment.requireActivity();
            default:
                return this.fragment.requireActivity();
        }
    }
}
