/*
 * Analytics event for the account screen's Try Catering engagement, exposed as one shared instance
 * named by its event key.
 */
package com.bellavia;

public final class TryCateringEvent extends AdobeBase {
   public static final TryCateringEvent TRY_CATERING = new TryCateringEvent("AccountScreenEngagement.TryCatering");

   public TryCateringEvent(String name) {
      super(name);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TryCateringEvent)) {
         // Equality is by type alone and ignores the name, so instances built with different names
         // still compare equal.
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return 1098283973;
   }

   @Override
   public String toString() {
      // The text form is a short label, not the event name passed to the superclass.
      return "TryCatering";
   }
}
