/*
 * Zero-argument supplier bound to one UpdateVerificationPhoneNumberFragment, whose result depends
 * on kind: 0 resolves an AnalyticsTracker4 from the fragment's Koin scope, 1 returns the
 * fragment's arguments bundle, and any other value returns the fragment itself.
 */
package com.bellavia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.ui.fragment.verify.UpdateVerificationPhoneNumberFragment;

import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.internal.Reflection;

public final class FragmentArgumentsProvider3 implements Function0 {
    public final int kind;

    public final UpdateVerificationPhoneNumberFragment fragment;

    public FragmentArgumentsProvider3(UpdateVerificationPhoneNumberFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The lookup uses the class alone, with no qualifier and no parameters.
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(AnalyticsTracker4.class), null, null);
            case 1:
                Fragment fragment = this.fragment;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // A fragment created without arguments fails fast here, so the caller is never
                // handed null.
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                return this.fragment;
        }
    }
}
