/*
 * Holds one shared color role, surface, set to SecondaryContainer when the class loads.
 */
package com.bellavia;

public abstract class ColorScheme2 {
   public static final ColorRole surface;

   static {
      ColorRole primary = ColorRole.Primary;
      ShapeToken cornerShape = ShapeToken.CornerExtraExtraLarge;
      surface = ColorRole.SecondaryContainer;
   }
}
