/*
 * Singleton section marker that compares equal by type, with a fixed hash code and its class name
 * as its text.
 */
package com.bellavia;

public final class ExtrasLazyColumn extends SectionObject {
   public static final ExtrasLazyColumn INSTANCE = new ExtrasLazyColumn();

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ExtrasLazyColumn)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return -965046899;
   }

   @Override
   public String toString() {
      return "ExtrasLazyColumn";
   }
}
