/*
 * Lazy factory bound to a NestedGroupMealSelectorFragment that builds one of two objects depending
 * on which. A value of 0 yields a qza built from 2 and the fragment's selected category, selected
 * restaurant and delivery flag. Every other value yields an ItemAdapter over the fragment's
 * MenuItemViewModel.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.nestedgroup.NestedGroupMealSelectorFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class NestedGroupLazyProvider implements Function0 {
    public final NestedGroupMealSelectorFragment fragment;
    public final int which;

    public NestedGroupLazyProvider(NestedGroupMealSelectorFragment nestedGroupMealSelectorFragment, int which) {
        this.which = which;
        this.fragment = nestedGroupMealSelectorFragment;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int which = this.which;
        NestedGroupMealSelectorFragment nestedGroupMealSelectorFragment = this.fragment;
        switch (which) {
            case 0:
                {
                    // reading the static field forces the fragment class to be initialized
                    int marker = NestedGroupMealSelectorFragment.initMarker;
                    // Each of the three values comes from its own viewModelDelegate.getValue call,
                    // in the order category, restaurant, delivery flag.
                    return new qza(2, kotlin.collections.c.O0(new Object[]{
                            ((NestedGroupMealSelectorFragmentArgs) nestedGroupMealSelectorFragment.viewModelDelegate.getValue()).selectedCategory,
                            ((NestedGroupMealSelectorFragmentArgs) nestedGroupMealSelectorFragment.viewModelDelegate.getValue()).selectedRestaurant,
                            ((NestedGroupMealSelectorFragmentArgs) nestedGroupMealSelectorFragment.viewModelDelegate.getValue()).isDelivery
                    }));
                }
            default:
                {
                    int marker = NestedGroupMealSelectorFragment.initMarker;
                    // viewModelLazy is cast to kotlin.Lazy and resolved here, so its value is
                    // computed on first access if that has not happened yet.
                    return new ItemAdapter((MenuItemViewModel) ((Lazy) nestedGroupMealSelectorFragment.viewModelLazy).getValue(), 5);
                }
        }
    }
}
