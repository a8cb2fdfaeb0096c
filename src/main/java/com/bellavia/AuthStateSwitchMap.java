/*
 * Builds a lookup table from AuthenticatedState ordinals to case numbers: AUTHENTICATED gets 1,
 * LOGGED_OUT gets 2, and every other constant keeps 0.
 */
package com.bellavia;
import com.adobe.marketing.mobile.edge.identity.AuthenticatedState;

public abstract class AuthStateSwitchMap {
   public static final int[] $SwitchMap$com$chipotle$AuthState = new int[AuthenticatedState.values().length];

   static {
      // If a constant is missing at runtime, only its entry is skipped.
      try {
         $SwitchMap$com$chipotle$AuthState[AuthenticatedState.AUTHENTICATED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$AuthState[AuthenticatedState.LOGGED_OUT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
