/*
 * Singleton key: every TermsKey equals every other and shares one fixed hash code, and it prints
 * as "Terms".
 */
package com.bellavia;

public final class TermsKey extends AbstractUiState {
   public static final TermsKey INSTANCE = new TermsKey();

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof TermsKey)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return -783667718;
   }

   @Override
   public final String toString() {
      return "Terms";
   }
}
