/*
 * Stateless singleton MealCategoryOption whose describe returns "pce". equals accepts any PceType
 * and hashCode is constant, so all instances compare and hash alike.
 */
package com.bellavia;

public final class PceType extends MealCategoryOption {
   public static final PceType INSTANCE = new PceType();

   @Override
   public final String describe() {
      return "pce";
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (!(other instanceof PceType)) {
            return false;
         }
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return 763343558;
   }

   @Override
   public final String toString() {
      return "Pce";
   }
}
