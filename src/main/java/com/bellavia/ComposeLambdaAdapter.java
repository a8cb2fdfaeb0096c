/*
 * Adapts two render functions to the two-argument composable call shape. Each constructor fixes
 * kind, 0 for a Function0 content and 1 for a Function1 content, and invoke uses kind to choose
 * which render function to call, how to order its arguments and which flag field to adjust.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaAdapter implements Function2 {
   public final int changed;
   public final Function content;
   public final int changedFlags;
   public final Modifier modifier;
   public final int primary;
   public final int kind;

   /**
    * Used with ComposeStateUtils.render, where primary and changedFlags pass through unchanged.
    */
   public ComposeLambdaAdapter(int primary, int changed, int changedFlags, Modifier modifier, Function0 content) {
      this.kind = 0;
      this.primary = primary;
      this.content = content;
      this.modifier = modifier;
      this.changed = changed;
      this.changedFlags = changedFlags;
   }

   /**
    * Used with ComposeWidgets.render, where primary and changed pass through unchanged.
    */
   public ComposeLambdaAdapter(int primary, int changed, int changedFlags, Modifier modifier, Function1 content) {
      this.kind = 1;
      this.modifier = modifier;
      this.primary = primary;
      this.changed = changed;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      switch (this.kind) {
         case 0: {
            Function0 onAction = (Function0) this.content;
            Composer composer = (Composer) composerArg;
            ComposeStateUtils.render(
               this.primary, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedFlags, composer, this.modifier, onAction
            );
            return Unit.INSTANCE;
         }
         default: {
            Function1 onValue = (Function1) this.content;
            Composer composer = (Composer) composerArg;
            // For kind 1 the low bit is set on changedFlags instead, and changed passes through.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ComposeWidgets.render(this.modifier, this.primary, this.changed, onValue, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
