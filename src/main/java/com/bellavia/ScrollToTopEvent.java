/*
 * Immutable event carrying one destination id. Two events are equal exactly when their ids match,
 * and the hash code is derived from the same id. toString delegates to a helper, passing the id
 * with a "ScrollToTop(destId=" prefix and ")" suffix.
 */
package com.bellavia;

public final class ScrollToTopEvent extends BaseMarker {

   public final int destId;


   public ScrollToTopEvent(int destId) {
      this.destId = destId;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof ScrollToTopEvent) {
            ScrollToTopEvent event = (ScrollToTopEvent)other;
            if(this.destId == event.destId) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.destId);
   }

   @Override
   public String toString() {
      return ReflectionAndParcelHelpers.surround(this.destId, "ScrollToTop(destId=", ")");
   }
}
