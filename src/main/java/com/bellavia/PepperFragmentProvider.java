/*
 * Lazily supplies, depending on kind, either the fragment's arguments Bundle or the fragment
 * itself; the arguments are read at each invoke call, not at construction.
 */
package com.bellavia;

import android.os.Bundle;

import com.bellavia.ordering.ui.fragment.pepper.AmeliaPepperFragment;

import kotlin.jvm.functions.Function0;

public final class PepperFragmentProvider implements Function0 {
    public final int kind;
    public final AmeliaPepperFragment fragment;

    public PepperFragmentProvider(AmeliaPepperFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Bundle arguments = fragment.getArguments();
                // Kind 0 fails fast with IllegalStateException when no arguments were set; every
                // other kind returns the fragment.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            default:
                return fragment;
        }
    }
}
