/*
 * Holds a float and a unit and converts it to pixels in several ways. Unit ordinals 3 to 7 scale
 * by fixed factors built on 96 in both the plain and the font-aware conversion, and the font-aware
 * one also scales by the paint's text size. The reference, viewport and height variants give
 * percent values their own base and send every other unit to the font-aware path.
 */
package com.bellavia;

public final class LengthValue implements Cloneable {

   public final float value;
   public final LengthUnit unit;


   /**
    * The one-argument form defaults the unit to px.
    */
   public LengthValue(float value) {
      this.value = value;
      this.unit = LengthUnit.px;
   }

   public LengthValue(float value, LengthUnit unit) {
      this.value = value;
      this.unit = unit;
   }

   /**
    * Switches on the unit's ordinal, so reordering LengthUnit constants changes results. For
    * example, 2 with ordinal 4 gives 2·96/2.54 ≈ 75.59. Ordinals 0–2 and any above 7 return the
    * value unchanged.
    */
   public final float toPixelsWithoutContext() {
      int ordinal = this.unit.ordinal();
      float value = this.value;
      switch(ordinal) {
      case 3:
         return value * 96.0F;
      case 4:
         return value * 96.0F / 2.54F;
      case 5:
         return value * 96.0F / 25.4F;
      case 6:
         return value * 96.0F / 72.0F;
      case 7:
         return value * 96.0F / 6.0F;
      default:
         return value;
      }
   }

   public final float toPixelsWithReference(MessagingOptions options, float reference) {
      // Percent is taken of the given reference; for example, 25 percent of 400 is 100.
      if(this.unit == LengthUnit.percent) {
         return this.value * reference / 100.0F;
      }
      return this.toPixelsFromFont(options);
   }

   public final float toPixelsWithViewport(MessagingOptions options) {
      if(this.unit == LengthUnit.percent) {
         // Uses the stroke paint server if present, otherwise the fill one. With neither, the raw
         // number is returned unscaled.
         TextMeasureState state = (TextMeasureState)options.state;
         PaintServer server = state.strokeServer;
         if(server == null) {
            server = state.fillServer;
         }

         float value = this.value;
         if(server == null) {
            return value;
         }

         // Example: a 300 by 400 box has a diagonal of 500, which divided by 1.41421 is ≈ 353.55,
         // so 10 percent is ≈ 35.36. For equal sides the formula would give the width anyway, so
         // that branch only skips the square root.
         float width = server.width;
         float height = server.height;
         // Non-square boxes use the diagonal normalised by sqrt(2).
         return (width == height ? value * width : value * (float)(Math.sqrt(height * height + width * width) / 1.414213562373095)) / 100.0F;
      }
      return this.toPixelsFromFont(options);
   }

   public final float toPixelsForHeight(MessagingOptions options) {
      if(this.unit == LengthUnit.percent) {
         TextMeasureState state = (TextMeasureState)options.state;
         PaintServer server = state.strokeServer;
         if(server == null) {
            server = state.fillServer;
         }

         float value = this.value;
         // Percent of the server's height, for example 50 percent of 120 is 60. Without a server,
         // the raw value is returned.
         return server == null ? value : value * server.height / 100.0F;
      }
      return this.toPixelsFromFont(options);
   }

   public final float toPixelsFromFont(MessagingOptions options) {
      int ordinal = this.unit.ordinal();
      float value = this.value;
      float textSize;
      switch(ordinal) {
      case 1:
         // Ordinal 1 scales by the fill paint's full text size and ordinal 2 by half of it. Both
         // break to the multiply at the end.
         textSize = ((TextMeasureState)options.state).fillPaint.getTextSize();
         break;
      case 2:
         textSize = ((TextMeasureState)options.state).fillPaint.getTextSize() / 2.0F;
         break;
      case 3:
         // getClass() only forces a NullPointerException when options is null. The absolute
         // results themselves do not use options.
         options.getClass();
         return value * 96.0F;
      case 4:
         options.getClass();
         return value * 96.0F / 2.54F;
      case 5:
         options.getClass();
         return value * 96.0F / 25.4F;
      case 6:
         options.getClass();
         return value * 96.0F / 72.0F;
      case 7:
         options.getClass();
         return value * 96.0F / 6.0F;
      case 8: {
         // Ordinal 8 uses the server's width, falling back to the raw value as the viewport path
         // does.
         TextMeasureState state = (TextMeasureState)options.state;
         PaintServer server = state.strokeServer;
         if(server == null) {
            server = state.fillServer;
         }

         if(server == null) {
            return value;
         }
         return value * server.width / 100.0F;
      }
      default:
         return value;
      }

      return textSize * value;
   }

   /**
    * Exact float comparison, so -0.0 also counts as zero. The unit is ignored.
    */
   public final boolean isZero() {
      return this.value == 0.0F;
   }

   public final boolean isNegative() {
      // NaN counts as neither zero nor negative.
      return this.value < 0.0F;
   }

   @Override
   public final String toString() {
      // Prints the value followed directly by the unit's own toString, with no separator.
      return String.valueOf(this.value) + this.unit;
   }

}
