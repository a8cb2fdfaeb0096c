/*
 * Deferred supplier for a confirmation fragment: kinds 0 and 1 return the fragment's activity, and
 * any other kind returns its arguments Bundle.
 */
package com.bellavia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.ui.fragment.rewardsexchange.confirmation.RewardsExchangeFoodConfirmationFragment;

import kotlin.jvm.functions.Function0;

public final class RewardsExchangeFoodHolder implements Function0 {
   public final int kind;
   public final RewardsExchangeFoodConfirmationFragment fragment;

   public RewardsExchangeFoodHolder(RewardsExchangeFoodConfirmationFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // requireActivity throws IllegalStateException when the fragment is not attached, so invoke
      // must run while it is attached.
      switch (this.kind) {
         case 0:
            return this.fragment.requireActivity();
         case 1:
            return this.fragment.requireActivity();
         default:
            Fragment fragment = this.fragment;
            Bundle arguments = fragment.getArguments();
            // Missing arguments fail at once with an exception naming the fragment, instead of
            // returning null.
            if (arguments != null) {
               return arguments;
            } else {
               throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            }
      }
   }
}
