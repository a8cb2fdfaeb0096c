/*
 * A Function0 that, for kind 0, returns the fragment's arguments Bundle and throws
 * IllegalStateException when the fragment has none, and for any other kind returns the fragment
 * itself.
 */
package com.bellavia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.ui.fragment.forgotpassword.ForgotPasswordSetNewPasswordFragment;

import kotlin.jvm.functions.Function0;

public final class ForgotPasswordSetNewHolder implements Function0 {
    public final int kind;
    public final ForgotPasswordSetNewPasswordFragment fragment;

    public ForgotPasswordSetNewHolder(ForgotPasswordSetNewPasswordFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Fragment fragment = this.fragment;
                Bundle arguments = fragment.getArguments();
                // getArguments is null when no arguments were set on the fragment, so a missing
                // Bundle is reported with the fragment named in the message.
                if (arguments != null) {
                    return arguments;
                }
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                return this.fragment;
        }
    }
}
