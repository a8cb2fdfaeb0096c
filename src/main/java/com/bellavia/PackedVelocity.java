/*
 * Packs a 2D velocity as two floats in one long, with x in the high 32 bits and y in the low 32.
 * Static methods do arithmetic on the raw long, and the wrapper adds equality and printing in
 * px/sec.
 */
package com.bellavia;

public final class PackedVelocity {
   public final long packedValue;

   public PackedVelocity(long packedValue) {
      this.packedValue = packedValue;
   }

   // Bit 1 of the mask keeps the current x, bit 2 keeps the current y.
   public static long copy(long value, float x, float y, int mask) {
      // With mask 3 both stored components are kept and x and y are ignored; with mask 0 the
      // result is just (x, y).
      float newX = (mask & 1) != 0 ? Float.intBitsToFloat((int) (value >> 32)) : x;
      float newY = (mask & 2) != 0 ? Float.intBitsToFloat((int) (value & 0xffffffffL)) : y;
      // The low half is masked with 0xffffffffL so that a negative int from the y bits does not
      // sign-extend over the x half.
      return (long) Float.floatToRawIntBits(newX) << 32 | Float.floatToRawIntBits(newY) & 0xffffffffL;
   }

   public static final float getX(long value) {
      return Float.intBitsToFloat((int) (value >> 32));
   }

   public static final float getY(long value) {
      return Float.intBitsToFloat((int) (value & 0xffffffffL));
   }

   public static final long minus(long value, long other) {
      // The subtraction is component-wise: (5, 2) minus (1, 3) gives (4, -1).
      float x = Float.intBitsToFloat((int) (value >> 32)) - Float.intBitsToFloat((int) (other >> 32));
      float y = Float.intBitsToFloat((int) (value & 0xffffffffL)) - Float.intBitsToFloat((int) (other & 0xffffffffL));
      return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
   }

   public static final long plus(long value, long other) {
      float valueX = Float.intBitsToFloat((int) (value >> 32));
      float x = Float.intBitsToFloat((int) (other >> 32)) + valueX;
      float valueY = Float.intBitsToFloat((int) (value & 0xffffffffL));
      float y = Float.intBitsToFloat((int) (other & 0xffffffffL)) + valueY;
      long xBits = Float.floatToRawIntBits(x);
      // Example: (1, 2) plus (3, 4) packs back to (4, 6).
      return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
   }

   public static final long times(float factor, long value) {
      float x = Float.intBitsToFloat((int) (value >> 32)) * factor;
      // Both components are scaled by the same factor, so times(2, (1, -3)) gives (2, -6).
      float y = Float.intBitsToFloat((int) (value & 0xffffffffL)) * factor;
      long xBits = Float.floatToRawIntBits(x);
      return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
   }

   public static String asString(long value) {
      return "(" + getX(value) + ", " + getY(value) + ") px/sec";
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof PackedVelocity) {
         long otherValue = ((PackedVelocity) other).packedValue;
         // Equality is on the raw bits, so 0.0 and -0.0 differ and identical NaN bits compare
         // equal.
         if (this.packedValue == otherValue) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(packedValue);
   }

   @Override
   public final String toString() {
      return asString(packedValue);
   }
}
