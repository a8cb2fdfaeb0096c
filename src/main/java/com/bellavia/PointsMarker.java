/*
 * Singleton UI state marker: every PointsMarker is equal to every other one, hashes to one
 * constant and prints as "Points".
 */
package com.bellavia;

public final class PointsMarker extends AbstractUiState {
   public static final PointsMarker INSTANCE = new PointsMarker();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof PointsMarker) ? false : true;
      }
   }

   public int hashCode() {
      return -715805988;
   }

   public String toString() {
      return "Points";
   }
}
