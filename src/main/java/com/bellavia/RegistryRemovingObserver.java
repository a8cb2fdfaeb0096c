/*
 * Lifecycle listener that ignores start and stop and, on destroy, removes its key from the
 * registry's observer map.
 */
package com.bellavia;

import java.util.HashMap;

public final class RegistryRemovingObserver implements LifecycleListener {
   public final ObserverRegistry registry;
   public final Lifecycle key;

   public RegistryRemovingObserver(ObserverRegistry registry, Lifecycle key) {
      this.registry = registry;
      this.key = key;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
   }

   /**
    * The cast requires observers to be a HashMap; any other map type throws ClassCastException.
    */
   @Override
   public final void onDestroy() {
      ((HashMap)this.registry.observers).remove(this.key);
   }
}
