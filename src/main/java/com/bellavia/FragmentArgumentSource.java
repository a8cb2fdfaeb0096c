/*
 * Supplies a value from a FindRestaurantFragment on demand. Variant 0 returns the host activity,
 * and any other variant returns the fragment's arguments bundle.
 */
package com.bellavia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentArgumentSource implements Function0 {
    public final int variant;
    public final FindRestaurantFragment fragment;

    public FragmentArgumentSource(FindRestaurantFragment findRestaurantFragment, int variant) {
        this.variant = variant;
        this.fragment = findRestaurantFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                return this.fragment.requireActivity();
            default:
                Fragment owner = this.fragment;
                Bundle arguments = owner.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // A missing bundle fails loudly instead of returning null, so callers always
                // receive a non-null Bundle.
                throw new IllegalStateException("Fragment " + owner + " has null arguments");
        }
    }
}
