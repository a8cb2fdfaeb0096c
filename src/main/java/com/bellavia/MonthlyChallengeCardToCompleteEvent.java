/*
 * Singleton CardColumn value with a fixed label. equals accepts any instance of this class.
 */
package com.bellavia;

public final class MonthlyChallengeCardToCompleteEvent extends CardColumn {
   public static final MonthlyChallengeCardToCompleteEvent INSTANCE = new MonthlyChallengeCardToCompleteEvent();

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof MonthlyChallengeCardToCompleteEvent) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash keeps hashCode consistent with equals, which compares only the class.
      return -2112668381;
   }

   @Override
   public String toString() {
      return "MonthlyChallengeCardToComplete";
   }
}
