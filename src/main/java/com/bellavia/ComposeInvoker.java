/*
 * Captures every argument of a navigation graph composable so it can be called again later as a
 * two-argument function. invoke casts its first argument to Composer and ignores the second. It
 * forwards all stored values to NavGraphContent with the changed mask adjusted, then returns Unit.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeInvoker implements Function2 {
   /**
    * Changed-bit mask captured at construction. invoke passes it on with bit 0 forced on.
    */
   public final int $$changed;
   /**
    * Selects a branch in invoke. Every value, including unknown ones, leads to the same call.
    */
   public final int variant;
   public final NavHostController config;
   public final ScreenTheme theme;
   public final Modifier modifier;
   public final LayoutStyle style;
   public final Function1 onSelect;
   public final Function1 onDismiss;
   public final Function1 onDone;
   public final Function1 onChange;
   public final Function1 onReset;

   /**
    * Performs no null checks. The stored values are only read back in invoke.
    */
   public ComposeInvoker(NavHostController config, ScreenTheme theme, Modifier modifier, LayoutStyle style, Function1 onSelect, Function1 onDismiss, Function1 onDone, Function1 onChange, Function1 onReset, int $$changed, int variant) {
      this.variant = variant;
      this.config = config;
      this.theme = theme;
      this.modifier = modifier;
      this.style = style;
      this.onSelect = onSelect;
      this.onDismiss = onDismiss;
      this.onDone = onDone;
      this.onChange = onChange;
      this.onReset = onReset;
      this.$$changed = $$changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.variant) {
      case 0: {
         // Throws ClassCastException if the first argument is not a Composer.
         Composer composer = (Composer)composerArg;
         // OR-ing in 1 sets the lowest bit before updateChangedFlags adjusts the mask; for
         // example, a stored 6 becomes 7.
         int changed = ComposeFlags.updateChangedFlags(this.$$changed | 1);
         ReadyToActivateNavigator.NavGraphContent(this.config, this.theme, this.modifier, this.style, this.onSelect, this.onDismiss, this.onDone, this.onChange, this.onReset, composer, changed);
         return Unit.INSTANCE;
      }
      case 1: {
         Composer composer = (Composer)composerArg;
         int changed = ComposeFlags.updateChangedFlags(this.$$changed | 1);
         ReadyToActivateNavigator.NavGraphContent(this.config, this.theme, this.modifier, this.style, this.onSelect, this.onDismiss, this.onDone, this.onChange, this.onReset, composer, changed);
         return Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer)composerArg;
         int changed = ComposeFlags.updateChangedFlags(this.$$changed | 1);
         ReadyToActivateNavigator.NavGraphContent(this.config, this.theme, this.modifier, this.style, this.onSelect, this.onDismiss, this.onDone, this.onChange, this.onReset, composer, changed);
         return Unit.INSTANCE;
      }
      }
   }
}
