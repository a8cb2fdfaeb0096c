/*
 * Singleton SectionObject marker whose equality is by type alone, so any instance of this class
 * equals INSTANCE, and whose hash code is a fixed constant so equal objects also hash alike.
 */
package com.bellavia;

public final class CompletedMonthlyChallengeImageProgress extends SectionObject {
   public static final CompletedMonthlyChallengeImageProgress INSTANCE = new CompletedMonthlyChallengeImageProgress();

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean result;
         if (other instanceof CompletedMonthlyChallengeImageProgress) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }
   }

   public final int hashCode() {
      return -1597589979;
   }

   public final String toString() {
      // The returned label is fixed and is not the class's own name.
      return "CompletedMonthlyChallengeCardTrackerImageProgress";
   }
}
