/*
 * Shared defaults: a text style built on DefaultValueProvider 18, and selection colors whose
 * background is the handle color at 0.4 alpha.
 */
package com.bellavia;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Defaults5 {
   public static final ShapeHolder DEFAULT_TEXT_STYLE = new ShapeHolder(new DefaultValueProvider(18));
   public static final SelectionColors DEFAULT_COLORS;

   static {
      long handleColor = ColorKt.Color(4282550004L);
      DEFAULT_COLORS = new SelectionColors(handleColor, ColorTokens3.withAlpha(0.4F, handleColor));
   }
}
