/*
 * Singleton section marker. Every instance equals every other, hashes to one constant and prints
 * as MyRewardsBadge, so any copy matches INSTANCE in sets and maps.
 */
package com.bellavia;

public final class MyRewardsBadgeSection extends SectionObject {
   public static final MyRewardsBadgeSection INSTANCE = new MyRewardsBadgeSection();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof MyRewardsBadgeSection;
      }
   }

   @Override
   public final int hashCode() {
      return 1188101551;
   }

   @Override
   public final String toString() {
      return "MyRewardsBadge";
   }
}
