/*
 * Marker event with one shared instance named "Verify.InvalidMax". Every instance equals every
 * other and shares one constant hash, so sets and maps treat them as a single value.
 */
package com.bellavia;

public final class InvalidMaxVerification extends FullStoryTrackedEvent {

   public static final InvalidMaxVerification instance;


   static {
      InvalidMaxVerification event = new InvalidMaxVerification("Verify.InvalidMax");
      instance = event;
   }

   /**
    * Further instances can be made, but equals ignores the name passed in.
    */
   public InvalidMaxVerification(String name) {
      super(name);
   }

   @Override
   public final String toString() {
      return "InvalidMax";
   }

   @Override
   public final int hashCode() {
      return 732320963;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         return other instanceof InvalidMaxVerification;
      }
   }
}
