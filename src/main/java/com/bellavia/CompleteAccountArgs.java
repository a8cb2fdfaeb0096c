/*
 * Deferred actions for a sign-up screen, selected by kind. Kind 0 wraps the fragment's navigation
 * argument in a state holder. Kind 1 launches a CompleteAccountAction tagged 1 in the view model's
 * scope, and every other kind launches one tagged 2 there.
 */
package com.bellavia;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;

import com.bellavia.ordering.ui.fragment.signup.CompleteAccountFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;

public final class CompleteAccountArgs implements Function0 {
   public final int kind;
   public final CompleteAccountFragment fragment;

   public CompleteAccountArgs(CompleteAccountFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // The navigation arguments are read on each call, not captured when the object is
            // built.
            return StateUtils.stateOf(((CompleteAccountNavArgs) this.fragment.navArgs.getValue()).argument);
         case 1: {
            CompleteAccountViewModel viewModel = this.fragment.getViewModel();
            // Returns Unit at once; the launched coroutine finishes later, within the view model's
            // scope.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CompleteAccountAction(viewModel, null, 1));
            return Unit.INSTANCE;
         }
         // Catches every kind except 0 and 1, including negative values.
         default: {
            CompleteAccountViewModel viewModel = this.fragment.getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CompleteAccountAction(viewModel, null, 2));
            return Unit.INSTANCE;
         }
      }
   }
}
