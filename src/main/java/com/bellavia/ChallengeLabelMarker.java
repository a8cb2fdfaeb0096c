/*
 * Singleton label marker: every ChallengeLabelMarker is equal to every other one, hashes to one
 * constant and prints as "ChallengeLabel".
 */
package com.bellavia;

public final class ChallengeLabelMarker extends SectionObject {
   public static final ChallengeLabelMarker INSTANCE = new ChallengeLabelMarker();

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         return !(other instanceof ChallengeLabelMarker) ? false : true;
      }
   }

   public int hashCode() {
      return 61428933;
   }

   public String toString() {
      return "ChallengeLabel";
   }
}
