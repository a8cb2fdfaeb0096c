/*
 * A no-argument function bound to an UpgradeFragment whose result depends on mode: mode 0 yields
 * the fragment's arguments Bundle, and any other mode yields the fragment itself.
 */
package com.bellavia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.ui.fragment.upgrade.UpgradeFragment;

import kotlin.jvm.functions.Function0;

public final class UpgradeFragmentProvider implements Function0 {
    public final int mode;
    public final UpgradeFragment fragment;

    public UpgradeFragmentProvider(UpgradeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Fragment fragment = this.fragment;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // Missing arguments throw IllegalStateException naming the fragment, so a mode-0
                // caller either gets a non-null Bundle or an exception.
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                return this.fragment;
        }
    }
}
