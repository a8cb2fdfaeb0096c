/*
 * Singleton section marker: every Body2 equals every other, all share one fixed hash and print as
 * "Body", so code should use INSTANCE.
 */
package com.bellavia;

public final class Body2 extends SectionObject {
   @Override
   public boolean equals(Object o) {

      if (this == o)
         return true;
      if (!(o instanceof Body2))

         return false;
      return true;

   }

   @Override
   public int hashCode() {
      return -914710405;
   }

   @Override
   public String toString() {
      return "Body";
   }
   public final static Body2 INSTANCE;


   static {

      INSTANCE = new Body2();
   }
}
