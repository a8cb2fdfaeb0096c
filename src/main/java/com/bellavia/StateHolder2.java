/*
 * Wraps one StateSource reference that is fixed at construction.
 */
package com.bellavia;

public final class StateHolder2 {
   public final StateSource delegate;

   public StateHolder2(StateSource delegate) {
      this.delegate = delegate;
   }
}
