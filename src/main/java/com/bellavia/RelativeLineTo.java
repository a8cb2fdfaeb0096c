/*
 * Path segment for a line drawn relative to the current point by dx and dy, with value equality
 * over both floats.
 */
package com.bellavia;

public final class RelativeLineTo extends CurveSegment {
   public final float dx;
   public final float dy;

   public RelativeLineTo(float dx, float dy) {
      super(3);
      this.dx = dx;
      this.dy = dy;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RelativeLineTo)) {
         return false;
      } else {
         RelativeLineTo that = (RelativeLineTo)other;
         // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
         // This keeps equals consistent with Float.hashCode.
         if (Float.compare(this.dx, that.dx) != 0) {
            return false;
         } else {
            return Float.compare(this.dy, that.dy) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      // The dx hash is multiplied by 31 before dy's is added, so swapping dx and dy usually
      // changes the hash.
      return Float.hashCode(this.dx) * 31 + Float.hashCode(this.dy);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RelativeLineTo(dx=");
      builder.append(this.dx);
      builder.append(", dy=");
      return ViewUtils2.appendFloatCharAndGet(builder, this.dy, ')');
   }
}
