/*
 * Stateless card column marker with one shared instance. equals is by type and hashCode is
 * constant, so any two instances compare and hash as equal.
 */
package com.bellavia;

public final class RecentOrderCardImageItem extends CardColumn {

   public static final RecentOrderCardImageItem instance = new RecentOrderCardImageItem();


   @Override
   public final String toString() {
      return "RecentOrderCardImage";
   }

   @Override
   public final int hashCode() {
      return -1518797054;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         return other instanceof RecentOrderCardImageItem;
      }
   }
}
