/*
 * Holds the arguments of one ToggleCheckboxKt.CheckboxContent call and makes that call with them
 * each time it is invoked with a Composer.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda6 implements Function2 {
   public final Modifier $modifier;
   public final boolean $enabled;
   public final boolean $selected;
   public final ToggleState2 $state;
   public final ToggleColorSpec $colors;
   public final ToggleShapeSpec $shape;
   public final int $$changed;

   public ContentLambda6(Modifier modifier, boolean enabled, boolean selected, ToggleState2 state, ToggleColorSpec colors, ToggleShapeSpec shape, int changed) {
      this.$modifier = modifier;
      this.$enabled = enabled;
      this.$selected = selected;
      this.$state = state;
      this.$colors = colors;
      this.$shape = shape;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // ORs 1 into the captured $$changed flags and passes the result through updateChangedFlags.
      // The changedArg argument passed to invoke is not used.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      ToggleCheckboxKt.CheckboxContent(this.$modifier, this.$enabled, this.$selected, this.$state, this.$colors, this.$shape, composer, changed);
      // Function2 must return an object, so the call's result is reported as Unit.
      return Unit.INSTANCE;
   }
}
