/*
 * Converts values linearly by a font scale: toPx divides by it and toDp multiplies by it, so the
 * two undo each other for a non-zero scale.
 */
package com.bellavia;

public final class LinearFontScaleConverter implements FloatConverter {
   public final float fontScale;

   public LinearFontScaleConverter(float fontScale) {
      this.fontScale = fontScale;
   }

   @Override
   public final float toPx(float value) {
      // With fontScale 2, toPx turns 10 into 5 and toDp turns 5 back into 10; a zero scale gives
      // infinity or NaN.
      return value / this.fontScale;
   }

   @Override
   public final float toDp(float value) {
      return value * this.fontScale;
   }

   @Override
   public final String toString() {
      return StringUtils2.appendWithSuffix(new StringBuilder("LinearFontScaleConverter(fontScale="), this.fontScale, ')');
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.fontScale);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LinearFontScaleConverter)) {
         return false;
      } else {
         LinearFontScaleConverter converter = (LinearFontScaleConverter)other;
         // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which matches
         // Float.hashCode.
         return Float.compare(this.fontScale, converter.fontScale) == 0;
      }
   }
}
