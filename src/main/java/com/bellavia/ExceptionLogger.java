/*
 * Routes an uncaught coroutine exception first to the handler found in its context and then to a
 * global fallback. The fallback also receives the exception when the context has no handler or
 * when the handler itself throws.
 */
package com.bellavia;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;

public abstract class ExceptionLogger {
   public static final void handleCoroutineException(Throwable throwable, CoroutineContext context) {
      if (throwable instanceof WrappedCoroutineException) {
         // The wrapper is removed so handlers see the underlying cause.
         throwable = ((WrappedCoroutineException) throwable).originalCause;
      }

      ExceptionHandlerElement handler;
      try {
         handler = (ExceptionHandlerElement) context.get(ContextKey.INSTANCE);
         if (handler != null) {
            handler.handleException(throwable, context);
            return;
         }
      } catch (Throwable end) {
         // When the handler rethrows the same throwable, it reaches the fallback unchanged; any
         // other failure is wrapped, with the original added as suppressed.
         if (throwable != end) {
            final RuntimeException npe = new RuntimeException("Exception while trying to handle coroutine exception", end);
            ExceptionsKt.addSuppressed(npe, throwable);
            throwable = npe;
         }
      }

      BindingAdaptersKt.handleCoroutineException(throwable, context);
   }
}
