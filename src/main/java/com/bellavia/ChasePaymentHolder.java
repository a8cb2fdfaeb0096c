/*
 * A zero-argument function over a ChasePaymentFragment whose result depends on the which selector
 * fixed at construction: invoke returns either the fragment's argument Bundle or the fragment
 * itself.
 */
package com.bellavia;

import android.os.Bundle;

import com.bellavia.ordering.ui.fragment.chasepayment.ChasePaymentFragment;

import kotlin.jvm.functions.Function0;

public final class ChasePaymentHolder implements Function0<Object> {
    public final int which;
    public final ChasePaymentFragment fragment;

    public ChasePaymentHolder(ChasePaymentFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    // Case 0 supplies the fragment's arguments; any other case supplies the fragment itself.
    @Override
    public final Object invoke() {
        switch (this.which) {
            case 0: {
                Bundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // A fragment without arguments counts as a broken precondition, so invoke throws
                // IllegalStateException naming the fragment rather than returning null.
                StringBuilder sb = new StringBuilder();
                throw new IllegalStateException(sb.append("Fragment ").append(this.fragment).append(" has null arguments").toString());
            }
            default:
                return this.fragment;
        }
    }
}
