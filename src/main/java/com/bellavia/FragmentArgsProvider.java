/*
 * Supplies objects from a ScanFabGiftCardFragment, selected by code: 0 returns the fragment's
 * arguments Bundle, and any other code returns the fragment itself.
 */
package com.bellavia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.ui.fragment.scanfab.ScanFabGiftCardFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentArgsProvider implements Function0 {
    public final int which;
    public final ScanFabGiftCardFragment fragment;

    public FragmentArgsProvider(ScanFabGiftCardFragment scanFabGiftCardFragment, int which) {
        this.which = which;
        this.fragment = scanFabGiftCardFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.which) {
            case 0:
                Fragment fragment = this.fragment;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // Arguments are required here, so a fragment created without them fails fast with
                // IllegalStateException instead of returning null.
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                return this.fragment;
        }
    }
}
