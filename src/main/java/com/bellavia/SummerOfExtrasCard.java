/*
 * Singleton card marker that compares equal by type, with a fixed hash code and its class name as
 * its text.
 */
package com.bellavia;

public final class SummerOfExtrasCard extends SectionObject {
   public static final SummerOfExtrasCard INSTANCE = new SummerOfExtrasCard();

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SummerOfExtrasCard)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return 659985085;
   }

   @Override
   public String toString() {
      return "SummerOfExtrasCard";
   }
}
