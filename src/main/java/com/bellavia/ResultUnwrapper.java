/*
 * Converts a coroutine completion state into the form Kotlin's Result uses when resuming a
 * continuation.
 */
package com.bellavia;

import kotlin.Result;
import kotlin.ResultKt;
import kotlinx.coroutines.CompletedExceptionally;

public abstract class ResultUnwrapper {
   // Turns an exceptional completion state into a failed Result value.
   public static final Object unwrap(Object state) {
      // Any other state, such as a plain value, is returned unchanged, since a successful Result
      // is represented by the value itself.
      if (state instanceof CompletedExceptionally) {
         Result.Companion marker = Result.Companion;
         state = ResultKt.createFailure(((CompletedExceptionally)state).cause);
      } else {
         Result.Companion marker = Result.Companion;
      }

      return state;
   }
}
