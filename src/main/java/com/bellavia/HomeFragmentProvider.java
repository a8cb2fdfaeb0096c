/*
 * Supplies a HomeFragment, or its host activity, on demand as a Kotlin Function0, with kind
 * selecting which one.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.home.HomeFragment;

import kotlin.jvm.functions.Function0;

public final class HomeFragmentProvider implements Function0 {
    public final int kind;
    public final HomeFragment fragment;

    public HomeFragmentProvider(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 return the hosting activity through requireActivity, which throws
                // if the fragment is not attached; every other kind returns the fragment itself.
                return this.fragment.requireActivity();
            case 1:
                return this.fragment.requireActivity();
            case 2:
                return this.fragment;
            case 3:
                return this.fragment;
            default:
                return this.fragment;
        }
    }
}
