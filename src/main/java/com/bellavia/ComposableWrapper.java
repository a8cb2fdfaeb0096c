/*
 * Runs one of two composables again from a stored text, click handler and modifier each time it is
 * invoked with a Composer. Variant 0 renders AppUtils2.RenderActionContent, and every other
 * variant renders OrderActions.EnrollmentConfirmation.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
   public final int variant;
   public final String text;
   public final Function0 onClick;
   public final Modifier modifier;

   public ComposableWrapper(int i, int variant, Modifier modifier, String text, Function0 onClick) {
      this.variant = variant;
      this.text = text;
      this.onClick = onClick;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      int variant = this.variant;
      Composer composer = (Composer)o;
      ((Integer)o1).intValue();
      switch(variant) {
      case 0: {
         // Both branches build their changed flags from the same value of 1, so the only
         // difference between them is which composable runs.
         int changed = RecomposeScopeImplKt.updateChangedFlags(1);
         AppUtils2.RenderActionContent(this.text, this.onClick, this.modifier, composer, changed);
         return Unit.INSTANCE;
      }
      default: {
         int changed = RecomposeScopeImplKt.updateChangedFlags(1);
         OrderActions.EnrollmentConfirmation(this.text, this.onClick, this.modifier, composer, changed);
         return Unit.INSTANCE;
      }
      }
   }
}
