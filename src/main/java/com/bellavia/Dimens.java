/*
 * Holds fixed style values, many of them aliases of each other, set once in the static initializer
 * from ShapeToken, ColorToken, TypographyToken and DimensValues constants.
 */
package com.bellavia;

public abstract class Dimens {
   /**
    * large is a compile-time constant and is separate from DimensValues.large, which floatValue4
    * takes.
    */
   public static final float large = 32.0F;
   public static final ShapeToken shapeToken1;
   public static final ColorToken colorToken1;
   public static final float floatValue2;
   public static final float floatValue3;
   public static final float floatValue4;
   public static final ColorToken colorToken2;
   public static final float floatValue5;
   public static final ColorToken colorToken3;
   public static final float floatValue6;
   public static final ColorToken colorToken4;
   public static final float floatValue7;
   public static final float floatValue8;
   public static final float floatValue9;
   public static final float floatValue10;
   public static final ColorToken colorToken5;
   public static final float floatValue11;
   public static final TypographyToken typographyToken;
   public static final ColorToken colorToken6;
   public static final ColorToken colorToken7;
   public static final ColorToken colorToken8;
   public static final float floatValue12;
   public static final ColorToken colorToken9;
   public static final ColorToken colorToken10;
   public static final ColorToken colorToken11;
   public static final float floatValue13;
   public static final ColorToken colorToken12;
   public static final ColorToken colorToken13;

   static {
      // Several assignments read fields set earlier in this block, so reordering them can read a
      // final field before it is assigned, which does not compile.
      shapeToken1 = ShapeToken.CornerSmall;
      colorToken1 = ColorToken.OnSurface;
      floatValue2 = 0.38F;
      floatValue3 = DimensValues.medium;
      float smallValue = DimensValues.small;
      float largeValue = DimensValues.large;
      ColorToken secondaryContainer = ColorToken.SecondaryContainer;
      floatValue4 = largeValue;
      ColorToken onSurface = colorToken1;
      floatValue5 = 0.12F;
      colorToken2 = onSurface;
      floatValue6 = 0.12F;
      colorToken3 = colorToken2;
      // floatValue4, floatValue7 and floatValue10 all end up equal to DimensValues.large;
      // floatValue8 is DimensValues.small and floatValue3 is DimensValues.medium.
      floatValue7 = floatValue4;
      floatValue8 = smallValue;
      floatValue9 = 0.0F;
      floatValue10 = floatValue7;
      colorToken4 = secondaryContainer;
      ColorToken onSurfaceVariant = ColorToken.OnSurfaceVariant;
      floatValue11 = 1.0F;
      colorToken5 = ColorToken.OutlineVariant;
      typographyToken = TypographyToken.LabelLarge;
      // floatValue2, floatValue12 and floatValue13 each hold 0.38F, and floatValue5 and
      // floatValue6 each hold 0.12F.
      floatValue12 = 0.38F;
      colorToken6 = ColorToken.OnSecondaryContainer;
      colorToken7 = onSurfaceVariant;
      // Through chaining, colorToken1, 2, 3, 8 and 11 all hold ColorToken.OnSurface; colorToken6,
      // 9 and 12 hold OnSecondaryContainer; colorToken7 and 13 hold OnSurfaceVariant.
      colorToken8 = colorToken3;
      floatValue13 = 0.38F;
      colorToken9 = colorToken6;
      colorToken10 = ColorToken.Primary;
      colorToken11 = colorToken8;
      colorToken12 = colorToken9;
      colorToken13 = colorToken7;
   }
}
