/*
 * Zero-argument callback tied to an AmeliaPepperFragment whose result depends on kind: kind 0
 * wraps the order from the fragment's lazily held args in an ArgumentHolder, and any other kind
 * navigates back through the fragment's view model.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.pepper.AmeliaPepperFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AmeliaPepperSupplier implements Function0 {
   public final int kind;
   public final AmeliaPepperFragment fragment;

   public AmeliaPepperSupplier(AmeliaPepperFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      AmeliaPepperFragment host = this.fragment;
      switch (kind) {
         case 0:
            // getValue resolves the lazy holder on first use, so the args are read when the
            // callback runs, not when it is built.
            return ArgumentHolder.of(((AmeliaPepperFragmentArgs)host.sharedViewModelLazy.getValue()).order);
         default:
            int defaultCode = AmeliaPepperFragment.DEFAULT_CODE;
            // Navigation is the only effect here; callers get Unit back.
            TabNavigation.navigateBack(host.getViewModel());
            return Unit.INSTANCE;
      }
   }
}
