/*
 * Function0 bound to a NestedGroupMealSelectorFragment. Variant 0 yields the fragment's arguments
 * Bundle, and every other variant yields the fragment itself.
 */
package com.bellavia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.ui.fragment.nestedgroup.NestedGroupMealSelectorFragment;

import kotlin.jvm.functions.Function0;

public final class NestedGroupHolder implements Function0 {
    public final int variant;
    public final NestedGroupMealSelectorFragment fragment;

    public NestedGroupHolder(NestedGroupMealSelectorFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Fragment target = this.fragment;
                Bundle arguments = target.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // Missing arguments throw IllegalStateException naming the fragment, so a caller
                // of variant 0 never receives null.
                throw new IllegalStateException("Fragment " + target + " has null arguments");
            default:
                return this.fragment;
        }
    }
}
