/*
 * Describes one of two array pool kinds by an int code: kind 0 means byte arrays, and every other
 * code means int arrays.
 */
package com.bellavia;

public final class ArrayPoolType {
   public final int kind;

   public ArrayPoolType(int kind) {
      this.kind = kind;
   }

   public final int elementSize() {
      switch(this.kind) {
      case 0:
         return 1;
      default:
         return 4;
      }
   }

   /**
    * The array must match the kind, or the cast throws ClassCastException.
    */
   public final int length(Object array) {
      switch(this.kind) {
      case 0:
         return ((byte[]) array).length;
      default:
         return ((int[]) array).length;
      }
   }

   public final String name() {
      switch(this.kind) {
      case 0:
         return "ByteArrayPool";
      default:
         return "IntegerArrayPool";
      }
   }
}
