/*
 * Captures the arguments of one SurfaceComposable.render call so that call can be replayed later
 * as a two-argument function given a Composer. invoke ignores its second argument and always
 * returns Unit.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeInvoker2 implements Function2 {
   public final Function3 $leadingContent;
   public final Function2 $trailingContent;
   public final ComposableLambda $shape;
   public final Modifier $modifier;
   public final long $containerColor;
   public final long $contentColor;
   public final float $borderWidth;
   public final int $changed;

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // render gets the captured values in its own order, with $changed first. The flags passed
      // last come from the constant run through updateChangedFlags, not from the captured
      // $changed.
      SurfaceComposable.render(this.$changed, this.$modifier, this.$containerColor, this.$contentColor, this.$borderWidth, this.$leadingContent, this.$trailingContent, this.$shape, composer, RecomposeScopeImplKt.updateChangedFlags(12804529));
      return Unit.INSTANCE;
   }

   public ComposeInvoker2(int changed, Modifier modifier, long containerColor, long contentColor, float borderWidth, Function3 leadingContent, Function2 trailingContent, ComposableLambda shape, int defaults) {
      this.$changed = changed;
      this.$modifier = modifier;
      this.$containerColor = containerColor;
      this.$contentColor = contentColor;
      this.$borderWidth = borderWidth;
      this.$leadingContent = leadingContent;
      this.$trailingContent = trailingContent;
      this.$shape = shape;
   }
}
