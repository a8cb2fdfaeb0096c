/*
 * Singleton CardColumn value with a fixed label. equals accepts any instance of this class.
 */
package com.bellavia;

public final class RecentOrderCardOrderDescriptionEvent extends CardColumn {
   public static final RecentOrderCardOrderDescriptionEvent INSTANCE = new RecentOrderCardOrderDescriptionEvent();

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof RecentOrderCardOrderDescriptionEvent) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash keeps hashCode consistent with equals, which compares only the class.
      return -158264377;
   }

   @Override
   public String toString() {
      return "RecentOrderCardOrderDescription";
   }
}
