/*
 * Equality requires the other object to be an EqualByType and to pass the inherited attribute
 * comparison.
 */
package com.bellavia;

public final class EqualByType extends CloneableAttributes {
   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if (other instanceof EqualByType && super.equals(other)) {
         equal = true;
      } else {
         equal = false;
      }

      return equal;
   }
}
