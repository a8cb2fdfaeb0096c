/*
 * Builds DecayingStyle values, reusing shared enabled and disabled instances when size and color
 * are unset.
 */
package com.bellavia;

public abstract class StyleDefaults {
   public static final DecayingStyle disabledStyle;
   public static final DecayingStyle enabledStyle;
   public static final ComputedCompositionLocal stateHolder;

   // Bits of defaultsMask mark the arguments that take their default value.
   public static DecayingStyle create(float size, int defaultsMask, long color, boolean enabled) {
      // Each set bit overrides the passed argument: bit 1 forces enabled to true, bit 2 sets size
      // to NaN, and bit 4 sets color to UNSPECIFIED.
      if ((defaultsMask & 1) != 0) {
         enabled = true;
      }

      if ((defaultsMask & 2) != 0) {
         size = Float.NaN;
      }

      if ((defaultsMask & 4) != 0) {
         color = ColorTokens3.UNSPECIFIED;
      }

      // Example: mask 6 with enabled false resets size and color, so if both checks match,
      // disabledStyle is returned instead of a new object.
      return DimensionUtils.isEqual(size, Float.NaN) && ColorTokens3.isEqual(color, ColorTokens3.UNSPECIFIED) ? (enabled ? enabledStyle : disabledStyle) : new DecayingStyle(enabled, size, color);
   }

   static {
      DeferredValueFactory factory = new DeferredValueFactory(14);
      stateHolder = new ComputedCompositionLocal(factory);
      long unspecified = ColorTokens3.UNSPECIFIED;
      enabledStyle = new DecayingStyle(true, Float.NaN, unspecified);
      disabledStyle = new DecayingStyle(false, Float.NaN, unspecified);
   }
}
