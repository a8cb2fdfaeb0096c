/*
 * Stores the arguments of one call and, each time it is invoked with a Composer, passes them in
 * the same order to androidx.compose.material3.c.a together with recomputed change flags.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda3 implements Function2 {
   public final Function0 $content;
   public final long $contentColor;
   /**
    * Change bits from the original call; the lowest bit is forced on before they are reused.
    */
   public final int $$changed;
   public final ComposableLambda $border;
   public final AnimationController $colors;
   public final ShapeSpec $shape;

   public ContentLambda3(Function0 content, long contentColor, ShapeSpec shape, AnimationController colors, ComposableLambda border, int changed) {
      this.$content = content;
      this.$contentColor = contentColor;
      this.$shape = shape;
      this.$colors = colors;
      this.$border = border;
      this.$$changed = changed;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // OR-ing with 1 sets the lowest bit before the Compose runtime updates the flags, e.g. 4
      // becomes 5 and 5 stays 5.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      androidx.compose.material3.c.a(this.$content, this.$contentColor, this.$shape, this.$colors, this.$border, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
