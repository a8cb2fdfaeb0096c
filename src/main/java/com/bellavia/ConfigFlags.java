/*
 * Immutable set of three boolean flags copied from a builder, with value equality over all three.
 * DEFAULT is whatever a fresh, untouched builder produces.
 */
package com.bellavia;

public final class ConfigFlags {
   public static final ConfigFlags DEFAULT = (new FeatureFlags2()).build();
   public final boolean flagOne;
   public final boolean flagThree;
   public final boolean flagTwo;

   public ConfigFlags(FeatureFlags2 builder) {
      this.flagOne = builder.flagOne;
      this.flagTwo = builder.flagTwo;
      this.flagThree = builder.flagThree;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (this == other) {
         return true;
      } else if (other == null || this.getClass() != other.getClass()) {
         return false;
      } else {
         ConfigFlags flags = (ConfigFlags) other;
         if (this.flagOne != flags.flagOne || this.flagTwo != flags.flagTwo || this.flagThree != flags.flagThree) {
            equal = false;
         }

         return equal;
      }
   }

   @Override
   public final int hashCode() {
      // Packs the flags into bits 2, 1 and 0, so the hash ranges from 0 to 7 and differs for every
      // combination; for example, only flagTwo true gives 2.
      return ((this.flagOne ? 1 : 0) << 2) + ((this.flagTwo ? 1 : 0) << 1) + (this.flagThree ? 1 : 0);
   }
}
