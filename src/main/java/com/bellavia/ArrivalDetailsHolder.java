/*
 * A zero-argument function bound to an ArrivalDetailsFragment. The kind field picks the result:
 * kind 0 yields the fragment's argument Bundle, and any other kind yields the fragment itself.
 */
package com.bellavia;

import android.os.Bundle;

import com.bellavia.ordering.ui.fragment.arrival.ArrivalDetailsFragment;

import kotlin.jvm.functions.Function0;

public final class ArrivalDetailsHolder implements Function0 {

  public final int kind;
  public final ArrivalDetailsFragment fragment;

  public ArrivalDetailsHolder(ArrivalDetailsFragment arrivalDetailsFragment, int kind) {
    this.kind = kind;
    this.fragment = arrivalDetailsFragment;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        ArrivalDetailsFragment arrivalDetailsFragment = this.fragment;
        Bundle arguments = arrivalDetailsFragment.getArguments();
        if (arguments != null) {
          return arguments;
        }
        // Kind 0 fails fast instead of returning null, so callers can rely on a non-null Bundle.
        throw new IllegalStateException(
          "Fragment " + arrivalDetailsFragment + " has null arguments"
        );
      default:
        return this.fragment;
    }
  }
}
