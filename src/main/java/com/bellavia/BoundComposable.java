/*
 * Stores every argument of a BoundContentHost.Render call so the call can be run again later as a
 * Compose function of (Composer, Integer). Each invoke reads the Integer but does not use it. It
 * then renders again with the stored arguments and the composer it was given, so the only input
 * that changes between calls is the composer.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoundComposable implements Function2 {
   public final Function0 onClick;
   public final Modifier modifier;
   public final SurfaceShape shape;
   public final long containerColor;
   public final long contentColor;
   public final ShapeSpec spec;
   public final Function2 content;
   public final int changed;
   public final int defaults;

   public BoundComposable(Function0 onClick, Modifier modifier, SurfaceShape shape, long containerColor, long contentColor, ShapeSpec spec, Function2 content, int changed, int defaults) {
      this.onClick = onClick;
      this.modifier = modifier;
      this.shape = shape;
      this.containerColor = containerColor;
      this.contentColor = contentColor;
      this.spec = spec;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer)o;
      ((Integer)o1).intValue();
      // Bit 0 is OR-ed into the stored changed mask, and the result goes through
      // updateChangedFlags before Render runs again.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      BoundContentHost.Render(this.onClick, this.modifier, this.shape, this.containerColor, this.contentColor, this.spec, this.content, composer, updatedChanged, this.defaults);
      return Unit.INSTANCE;
   }
}
