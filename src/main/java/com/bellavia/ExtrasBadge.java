/*
 * Singleton section marker: every ExtrasBadge equals every other, all share one constant hash and
 * print as "ExtrasBadge", and INSTANCE is created when the class loads.
 */
package com.bellavia;

public final class ExtrasBadge extends SectionObject {
   @Override
   public boolean equals(Object o) {

      if (this == o)
         return true;
      if (!(o instanceof ExtrasBadge))

         return false;
      return true;

   }

   @Override
   public int hashCode() {
      return -1928401284;
   }

   @Override
   public String toString() {
      return "ExtrasBadge";
   }
   public final static ExtrasBadge INSTANCE;


   static {

      INSTANCE = new ExtrasBadge();
   }
}
