/*
 * Coroutine whose exception handling depends on mode. In mode 0 a StackFreeCancellationException
 * counts as handled with no further action, and any other cause is handed to cancelWith, whose
 * result is returned. Every other mode reports the exception as not handled.
 */
package com.bellavia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class FlowScopeCoroutine extends CoroutineBase {
   public final int mode;

   public FlowScopeCoroutine(CoroutineContext context, Continuation continuation, int mode) {
      super(continuation, context);
      this.mode = mode;
   }

   @Override
   public final boolean handleException(Throwable cause) {
      switch (this.mode) {
         case 0:
            boolean handled;
            if (cause instanceof StackFreeCancellationException) {
               handled = true;
            } else {
               handled = this.cancelWith(cause);
            }

            return handled;
         default:
            return false;
      }
   }
}
