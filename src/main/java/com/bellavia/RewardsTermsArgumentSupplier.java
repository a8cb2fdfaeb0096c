/*
 * Lazily supplies either the fragment's argument bundle, for kind 0, or the fragment itself, for
 * any other kind.
 */
package com.bellavia;

import android.os.Bundle;

import com.bellavia.ordering.ui.fragment.rewardsexchange.RewardsExchangeTermsFragment;

import kotlin.jvm.functions.Function0;

public final class RewardsTermsArgumentSupplier implements Function0 {
    public final int kind;
    public final RewardsExchangeTermsFragment fragment;

    public RewardsTermsArgumentSupplier(RewardsExchangeTermsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Bundle arguments = this.fragment.getArguments();
                // Missing arguments are a hard error: the call throws IllegalStateException naming
                // the fragment instead of returning null.
                if (arguments == null) {
                    throw new IllegalStateException(("Fragment " + this.fragment + " has null arguments"));
                }
                return arguments;
            }
        }
        return this.fragment;
    }
}
