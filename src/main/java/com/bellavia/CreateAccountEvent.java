/*
 * Singleton analytics event whose name goes to the AdobeBase constructor. Equality is by type and
 * hashCode is a constant, so any two instances compare and hash equal whatever name they were
 * built with.
 */
package com.bellavia;

public final class CreateAccountEvent extends AdobeBase {
   public static final CreateAccountEvent INSTANCE = new CreateAccountEvent("AccountScreenEngagement.CreateAccount");

   public CreateAccountEvent(String name) {
      super(name);
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean result;
         if (other instanceof CreateAccountEvent) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }
   }

   public final int hashCode() {
      return 1181104572;
   }

   public final String toString() {
      // Gives a short label rather than the full event name passed to the base.
      return "CreateAccount";
   }
}
