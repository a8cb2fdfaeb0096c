package com.bellavia;

public abstract class AuthStateSwitchMap {
   /**
    * Sized by AuthState's constants; entries not set below stay 0.
    */
   public static final int[] $SwitchMap$com$chipotle$AuthState = new int[AuthState.values().length];

   static {
      try {
         $SwitchMap$com$chipotle$AuthState[AuthState.AUTHENTICATED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$AuthState[AuthState.LOGGED_OUT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
