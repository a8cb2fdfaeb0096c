/*
 * A Lifecycle that always reports RESUMED and keeps no observers. Adding an observer calls its k,
 * onStart and w methods in that order, all with one shared owner. Any observer that is not a
 * FullLifecycleObserver is rejected with IllegalArgumentException.
 */
package com.bellavia;

import androidx.lifecycle.Lifecycle;

public final class GlobalLifecycle extends Lifecycle {
   public static final GlobalLifecycle INSTANCE = new GlobalLifecycle();
   public static final GlobalLifecycleOwner OBSERVER = new GlobalLifecycleOwner();

   @Override
   public final void addObserver(LifecycleObserver observer) {
      if (observer instanceof FullLifecycleObserver) {
         FullLifecycleObserver fullObserver = (FullLifecycleObserver) observer;
         GlobalLifecycleOwner owner = OBSERVER;
         fullObserver.k(owner);
         fullObserver.onStart(owner);
         fullObserver.w(owner);
      } else {
         StringBuilder message = new StringBuilder();
         message.append(observer);
         message.append(" must implement androidx.lifecycle.DefaultLifecycleObserver.");
         throw new IllegalArgumentException(message.toString().toString());
      }
   }

   @Override
   public final Lifecycle.State getCurrentState() {
      return Lifecycle.State.RESUMED;
   }

   /**
    * addObserver stores nothing, so there is nothing to remove.
    */
   @Override
   public final void removeObserver(LifecycleObserver observer) {
   }

   @Override
   public final String toString() {
      return "coil.request.GlobalLifecycle";
   }
}
