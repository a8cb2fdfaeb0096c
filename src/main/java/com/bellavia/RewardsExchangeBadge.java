/*
 * Stateless singleton section object: any two instances compare equal, share one constant hash
 * code that keeps hashing consistent with equals, and print as the class name.
 */
package com.bellavia;

public final class RewardsExchangeBadge extends SectionObject {
   public static final RewardsExchangeBadge INSTANCE = new RewardsExchangeBadge();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof RewardsExchangeBadge) ? false : true;
      }
   }

   @Override
   public final int hashCode() {
      return 403197568;
   }

   @Override
   public final String toString() {
      return "RewardsExchangeBadge";
   }
}
