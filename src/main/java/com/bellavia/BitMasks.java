/*
 * Builds three constant 64-bit masks once at class load. They treat a long as a 10-bit field at
 * bits 50–59 above two 25-bit fields at bits 0–24 and 25–49.
 */
package com.bellavia;

import kotlin.ULong;

public abstract class BitMasks {

   public static final long exponentClearMask;
   public static final long middleBitsClearMask;
   public static final long packedDefaultBits;


   static {
      ULong.Companion companion = ULong.Companion;
      // 1023 is ten set bits, so shifting it by 50 and inverting clears bits 50–59 and keeps all
      // others.
      exponentClearMask = ~((long)1023 << 50);
      // 33554431 is 2^25−1. Shift binds tighter than XOR, so it is moved to bits 25–49 and then
      // cleared from an all-ones value.
      middleBitsClearMask = 0xffffffffffffffffL ^ (long)33554431 << 25;
      // Math.min(0, 1023) is 0, so the top field stays zero.
      long exponentBits = (long)Math.min(0, 1023) << 50;
      long lowBits = 33554431;
      // The result has bits 0–49 set and bits 50–63 clear.
      packedDefaultBits = lowBits | (exponentBits | lowBits << 25);
   }

}
