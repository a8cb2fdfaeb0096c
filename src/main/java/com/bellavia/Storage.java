/*
 * Holds one SharedState under two field names, plus a subscription and an active flag.
 */
package com.bellavia;

public final class Storage {
   public final SharedState store = new SharedState(27);
   public final SharedState sharedStore;
   public Subscription2 handler;
   public boolean isActive;

   public Storage() {
      this.sharedStore = this.store;
   }
}
