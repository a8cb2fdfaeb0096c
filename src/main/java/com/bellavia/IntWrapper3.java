/*
 * Immutable holder of a single int, fixed at construction.
 */
package com.bellavia;

public final class IntWrapper3 {
   public final int value;

   public IntWrapper3(int value) {
      this.value = value;
   }
}
