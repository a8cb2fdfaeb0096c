/*
 * Bridges an OutcomeReceiver callback to a suspended continuation. The inherited atomic flag lets
 * only the first callback, either result or error, resume it.
 */
package com.bellavia;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
   public final CancellableContinuation continuation;

   public ContinuationOutcomeReceiver(CancellableContinuation continuation) {
      super(false);
      this.continuation = continuation;
   }

   public final void onError(Throwable error) {
      // Only the call that flips the flag from false to true resumes. Example: onResult after
      // onError does nothing.
      if (compareAndSet(false, true)) {
         continuation.resumeWith(ResultKt.createFailure(error));
      }
   }

   public final void onResult(Object result) {
      if (compareAndSet(false, true)) {
         continuation.resumeWith(result);
      }
   }

   @Override
   public final String toString() {
      // The text shows whether an outcome has already been delivered.
      return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
   }
}
