/*
 * Holds a coroutine scope and, at construction, creates a ClickForwarder bound to this context
 * with the argument 15.
 */
package com.bellavia;
import kotlinx.coroutines.CoroutineScope;

public final class DatabaseContext {
   public final CoroutineScope scope;
   public final ClickForwarder forwarder;

   public DatabaseContext(CoroutineScope scope) {
      super();
      this.scope = scope;
      this.forwarder = new ClickForwarder(this, 15);
   }
}
