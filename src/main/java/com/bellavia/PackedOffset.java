/*
 * Value wrapper around one long that holds two packed floats. Equality and hashing compare only
 * the packed bits.
 */
package com.bellavia;

import androidx.compose.ui.util.InlineClassHelperKt;

public final class PackedOffset {
   public final long packedValue;

   /**
    * Both components are 0.5, so extractX(Center) and extractY(Center) each return 0.5f.
    */
   public static final long Center = InlineClassHelperKt.packFloats(0.5F, 0.5F);
   public static final int Unspecified = 0;

   public PackedOffset(long value) {
      this.packedValue = value;
   }

   // The x component is stored in the upper 32 bits.
   public static final float extractX(long packed) {
      return Float.intBitsToFloat((int)(packed >> 32));
   }

   // The y component is stored in the lower 32 bits.
   public static final float extractY(long packed) {
      return Float.intBitsToFloat((int)(packed & 0xFFFFFFFFL));
   }

   /**
    * The text says TransformOrigin, so logs show that name, not PackedOffset.
    */
   public static String describe(long packed) {
      return "TransformOrigin(packedValue=" + packed + ')';
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof PackedOffset && packedValue == ((PackedOffset) other).packedValue;
   }

   @Override
   public int hashCode() {
      return Long.hashCode(packedValue);
   }

   @Override
   public String toString() {
      return describe(packedValue);
   }

   /**
    * Compares raw bits, so 0.0f and -0.0f in the same component make the values unequal.
    */
   public static final boolean isEqual(long first, long second) {
      return first == second;
   }
}
