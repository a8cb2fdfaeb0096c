/*
 * Single shared instance plus two default values, all built once when the class loads.
 */
package com.bellavia;

public final class Defaults {
   public static final Defaults instance = new Defaults();
   public static final androidx.compose.animation.core.SpringSpec defaultSize = ColorResolver.createSpec(0.0F, 0.0F, null, 7);
   public static final StyleSpec defaultPaint = new StyleSpec();
}
