/*
 * Path segment that moves horizontally by dx, compared and hashed by dx alone.
 */
package com.bellavia;

public final class RelativeHorizontalTo extends CurveSegment {

   public final float dx;


   public RelativeHorizontalTo(float dx) {
      super(3);
      this.dx = dx;
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.dx);
   }

   @Override
   public final String toString() {
      return ViewUtils2.appendFloatAndGet(new StringBuilder("RelativeHorizontalTo(dx="), this.dx, ')');
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RelativeHorizontalTo)) {
         return false;
      } else {
         RelativeHorizontalTo that = (RelativeHorizontalTo)other;
         // Float.compare makes NaN equal to NaN and tells 0.0 from -0.0. This matches
         // Float.hashCode, so equal segments hash alike.
         return Float.compare(this.dx, that.dx) == 0;
      }
   }
}
