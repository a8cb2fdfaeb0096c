/*
 * A no-argument Kotlin function over one fragment whose result depends on mode. Mode 0 yields the
 * fragment's arguments bundle, and any other value yields the fragment itself.
 */
package com.bellavia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.ui.fragment.forgotpassword.UpdatePasswordConfirmationFragment;

import kotlin.jvm.functions.Function0;

public final class UpdatePasswordConfirmationHolder implements Function0 {
    public final int mode;
    public final UpdatePasswordConfirmationFragment fragment;

    @Override
    public final Object invoke() {
        switch (mode){
            case 0:
                // Mode 0 requires the fragment's arguments to be set; without them it throws
                // IllegalStateException naming the fragment instead of returning null.
                Fragment fragment = this.fragment;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return (Bundle)arguments;
                } else {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
            default:
                return this.fragment;
        }
    }

    public UpdatePasswordConfirmationHolder(UpdatePasswordConfirmationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
