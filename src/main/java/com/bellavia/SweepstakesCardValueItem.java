/*
 * Stateless card column marker with one shared instance. equals is by type and hashCode is a
 * constant, so all instances compare and hash as equal.
 */
package com.bellavia;

public final class SweepstakesCardValueItem extends CardColumn {

   public static final SweepstakesCardValueItem instance = new SweepstakesCardValueItem();


   @Override
   public final String toString() {
      return "SweepstakesCardValue";
   }

   @Override
   public final int hashCode() {
      return 102660788;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         return other instanceof SweepstakesCardValueItem;
      }
   }
}
