/*
 * Stateless card column marker with one shared instance. equals matches any instance of the class
 * and hashCode is a constant, which keeps the two consistent.
 */
package com.bellavia;

public final class MonthlyChallengeCardTitle extends CardColumn {

   public static final MonthlyChallengeCardTitle instance = new MonthlyChallengeCardTitle();


   @Override
   public final String toString() {
      return "MonthlyChallengeCardTitle";
   }

   @Override
   public final int hashCode() {
      return 643836073;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         return other instanceof MonthlyChallengeCardTitle;
      }
   }
}
