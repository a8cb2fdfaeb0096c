/*
 * Runs a coroutine that forwards all of its channel work to the ConfigStore in delegate, and ties
 * the store's lifetime to the job's. Cancelling closes or cancels the store before the coroutine
 * itself. Normal completion closes the store with no cause, and a failure is offered to the store
 * and logged only if the store refuses it. A close handler may be registered once.
 */
package com.bellavia;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChannelProducerCoroutine extends CoroutineBase2 implements ProducerChannelScope, ItemFlow {
   public final ConfigStore delegate;

   public ChannelProducerCoroutine(CoroutineContext context, ConfigStore delegate) {
      super(context, true);
      this.delegate = delegate;
   }

   @Override
   public void cancel(CancellationException cause) {
      if (!this.isCancelled()) {
         if (cause == null) {
            // A null cause becomes a JobCancelledException naming this job, so the store never
            // receives null from this path.
            cause = new JobCancelledException(this.cancellationMessage(), null, this);
         }

         this.cancelInternal(cause);
      }
   }

   public boolean cancelWithCause(Throwable cause) {
      return this.delegate.closeOrCancel(cause, false);
   }

   @Override
   public void cancelInternal(CancellationException cause) {
      // The store is cancelled first, with the flag set to true, and only then the coroutine
      // itself.
      this.delegate.closeOrCancel(cause, true);
      this.cancelCoroutine(cause);
   }

   @Override
   public Object awaitValue(Continuation continuation) {
      return this.delegate.awaitValue(continuation);
   }

   @Override
   public void handleJobException(Throwable exception, boolean handled) {
      // Logged only when the store refuses the exception and the caller did not handle it.
      if (!this.delegate.closeOrCancel(exception, false) && !handled) {
         ExceptionLogger.handleException(exception, super.context);
      }

   }

   @Override
   public Object getState() {
      return this.delegate.getState();
   }

   @Override
   public SecondState iterator() {
      ConfigStore channel = this.delegate;
      SecondState iterator = new SecondState(channel);
      return iterator;
   }

   @Override
   public void onCompletedValue(Object value) {
      // Normal completion closes the store with no cause; the completed value is ignored.
      this.delegate.close(null);
   }

   @Override
   public Object registerSelect(ContinuationFrame frame) {
      ConfigStore channel = this.delegate;
      Object result = ConfigStore.receiveCatching(channel, frame);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      return result;
   }

   public void registerHandler(FragmentLambda2 handler) {
      ConfigStore channel = this.delegate;
      AtomicReferenceFieldUpdater closeHandler = ConfigStore.closeHandlerUpdater;

      // Tries to take the empty slot; the loop repeats only while the slot still reads null.
      do {
         if (closeHandler.compareAndSet(channel, null, handler)) {
            return;
         }
      } while (closeHandler.get(channel) == null);

      Object current;
      ResumeToken closed;
      do {
         current = closeHandler.get(channel);
         closed = ChannelSymbols.CLOSE_HANDLER_CLOSED;
         // If the store is already closed, the slot moves from CLOSED to INVOKED and the handler
         // runs at once with the close cause; a live handler or INVOKED throws instead.
         if (current != closed) {
            if (current != ChannelSymbols.CLOSE_HANDLER_INVOKED) {
               throw new IllegalStateException(("Another handler is already registered: " + current).toString());
            }

            throw new IllegalStateException("Another handler was already registered and successfully invoked");
         }
      } while (!closeHandler.compareAndSet(channel, closed, ChannelSymbols.CLOSE_HANDLER_INVOKED));

      handler.invoke(channel.getCloseCause());
   }

   @Override
   public Object sendValue(Object value, Continuation continuation) {
      return this.delegate.sendValue(value, continuation);
   }

   @Override
   public Object tryResume(Object value) {
      return this.delegate.tryResume(value);
   }
}
