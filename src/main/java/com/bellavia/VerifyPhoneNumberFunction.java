/*
 * Lazily supplies one of three values for a VerifyPhoneNumberFragment, chosen by mode. Mode 0
 * resolves an AnalyticsTracker4 from the fragment's Koin scope, mode 1 returns the fragment's
 * arguments bundle, and any other mode returns the fragment itself.
 */
package com.bellavia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.ui.fragment.verify.VerifyPhoneNumberFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class VerifyPhoneNumberFunction implements Function0 {

    public final int mode;
    public final VerifyPhoneNumberFragment fragment;

    public VerifyPhoneNumberFunction(VerifyPhoneNumberFragment verifyPhoneNumberFragment, int mode) {
        this.mode = mode;
        this.fragment = verifyPhoneNumberFragment;
    }

    @Override
    public final Object invoke() {
        switch(this.mode) {
            case 1:
                Fragment fragment = this.fragment;
                Bundle arguments = fragment.getArguments();
                // Throws IllegalStateException when no arguments were set, so callers never
                // receive null.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                } else {
                    return arguments;
                }
            case 0:
                // Resolves from the scope on every invoke call; nothing is cached here.
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(AnalyticsTracker4.class), null, null);
            default:
                return this.fragment;
        }
    }
}
