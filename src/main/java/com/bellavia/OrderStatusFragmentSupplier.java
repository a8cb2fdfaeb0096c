/*
 * Lazily supplies a value tied to a ParticipantOrderStatusFragment, with the id choosing which
 * one. Id 0 yields the fragment's arguments Bundle, and any other id yields the fragment itself.
 */
package com.bellavia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.ui.fragment.participant.orderstatus.ParticipantOrderStatusFragment;

import kotlin.jvm.functions.Function0;

public final class OrderStatusFragmentSupplier implements Function0 {
    public final int id;
    public final ParticipantOrderStatusFragment fragment;

    public OrderStatusFragmentSupplier(final ParticipantOrderStatusFragment fragment, final int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            default: {
                return this.fragment;
            }
            case 0: {
                final Fragment participantOrderStatusFragment = this.fragment;
                final Bundle arguments = participantOrderStatusFragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // The fragment must have arguments before this is invoked. A null Bundle is
                // reported as an IllegalStateException naming the fragment, never returned.
                throw new IllegalStateException("Fragment " + participantOrderStatusFragment + " has null arguments");
            }
        }
    }
}
