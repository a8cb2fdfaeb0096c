/*
 * Immutable value state holding one flag for whether extras are opted into. Two instances are
 * equal exactly when their flags match, and the hash code is derived from that same flag, so equal
 * states hash alike.
 */
package com.bellavia;

public final class BadgesEmptyState extends AddressComponentsHelper {

   public final boolean isOptedIntoExtras;


   public BadgesEmptyState(boolean isOptedIntoExtras) {
      this.isOptedIntoExtras = isOptedIntoExtras;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof BadgesEmptyState) {
            BadgesEmptyState state = (BadgesEmptyState)other;
            if(this.isOptedIntoExtras != state.isOptedIntoExtras) {
               return false;
            }

            return true;
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      return Boolean.hashCode(this.isOptedIntoExtras);
   }

   @Override
   public String toString() {
      boolean optedIn = this.isOptedIntoExtras;
      // For example, a true flag gives "BadgesEmptyState(isOptedIntoExtras=true)".
      return "BadgesEmptyState(isOptedIntoExtras=" + optedIn + ")";
   }
}
