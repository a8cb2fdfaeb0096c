/*
 * Lookup result holding a failure's Throwable; its text shows the error message, which prints as
 * null when the message is absent.
 */
package com.bellavia;

public final class FailureResult2 extends MenuLookup {
   public final Throwable error;

   public FailureResult2(Throwable error) {
      super(0);
      this.error = error;
   }

   @Override
   public final String toString() {
      return "FAILURE (" + this.error.getMessage() + ")";
   }
}
