/*
 * Progress state that carries one float and compares by value.
 */
package com.bellavia;

public final class Loading extends ProgressState {
   public final float progress;

   public Loading(float progress) {
      this.progress = progress;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Loading)) {
         return false;
      } else {
         // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
         // matches Float.hashCode, so equal objects always hash alike.
         return Float.compare(this.progress, ((Loading) other).progress) == 0;
      }
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.progress);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Loading(progress=");
      builder.append(this.progress);
      builder.append(')');
      return builder.toString();
   }
}
