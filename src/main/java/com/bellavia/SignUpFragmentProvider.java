/*
 * Supplier over a sign-up fragment: index 0 yields the fragment's arguments Bundle, and any other
 * index yields the fragment itself.
 */
package com.bellavia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.ui.fragment.signup.SignUpFragment;

import kotlin.jvm.functions.Function0;

public final class SignUpFragmentProvider implements Function0 {
    public final SignUpFragment fragment;
    public final int index;

    public SignUpFragmentProvider(SignUpFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                Fragment fragment = this.fragment;
                Bundle arguments = fragment.getArguments();
                // Missing arguments throw IllegalStateException naming the fragment, so null never
                // reaches the caller.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            default:
                return this.fragment;
        }
    }
}
