/*
 * Compare chain whose outcome is already decided. Every compare call returns this same chain
 * unchanged, and result() returns the stored value.
 */
package com.bellavia;

import java.util.Comparator;

public final class NoOpCollection extends CompareChain {
   /**
    * Value result() returns, whatever comparisons are chained afterwards.
    */
   public final int result;

   public NoOpCollection(int result) {
      this.result = result;
   }

   @Override
   public final CompareChain compare(int left, int right) {
      return this;
   }

   @Override
   public final CompareChain compare(ComparableKey left, ComparableKey right) {
      return this;
   }

   @Override
   public final CompareChain compare(Object left, Object right, Comparator comparator) {
      return this;
   }

   @Override
   public final CompareChain compareFalseFirst(boolean left, boolean right) {
      return this;
   }

   @Override
   public final CompareChain compareTrueFirst(boolean left, boolean right) {
      return this;
   }

   @Override
   public final int result() {
      return this.result;
   }
}
