/*
 * Singleton key: every DescriptionKey2 equals every other and shares one fixed hash, so any
 * instance matches INSTANCE in maps and sets. It prints as "Description".
 */
package com.bellavia;

public final class DescriptionKey2 extends SectionObject {
   public static final DescriptionKey2 INSTANCE = new DescriptionKey2();

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof DescriptionKey2)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return 1656797210;
   }

   @Override
   public final String toString() {
      return "Description";
   }
}
