/*
 * Builds an item adapter for a rewards screen by kind: kind 0 passes the view model itself, and
 * any other kind passes its item listener.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.rewardsexchange.RewardsExchangeHomeFragment;

import kotlin.jvm.functions.Function0;

public final class RewardsExchangeHomeLambda implements Function0 {
   public final int kind;
   public final RewardsExchangeHomeFragment fragment;

   public RewardsExchangeHomeLambda(RewardsExchangeHomeFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return new ItemAdapter(this.fragment.getViewModel(), 1);
         // Every non-zero kind, including negative values, lands here.
         default:
            return new ItemAdapter(this.fragment.getViewModel().getItemListener(), 5);
      }
   }
}
