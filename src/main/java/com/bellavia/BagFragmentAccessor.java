/*
 * Wraps a bag fragment as a no-argument function whose result depends on the selector: selector 0
 * yields the fragment's hosting activity, and any other value yields the fragment itself.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.bag.BagFragment;

import kotlin.jvm.functions.Function0;

public final class BagFragmentAccessor implements Function0 {
    public final int selector;
    public final BagFragment fragment;

    public BagFragmentAccessor(BagFragment bagFragment, int selector) {
        this.selector = selector;
        this.fragment = bagFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // requireActivity throws when the fragment is not attached to an activity.
                return this.fragment.requireActivity();
            default:
                return this.fragment;
        }
    }
}
