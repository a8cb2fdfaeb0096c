package com.bellavia;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Converts an internal completion state into the boxed Result form a continuation is resumed with.
 */
public abstract class ResultUnwrapper {
   // Turns an exceptional completion state into a failed Result value.
   public static final Object unwrap(Object state) {
      // Any other state is returned unchanged, so a plain value passes straight through as a
      // successful Result.
      if (state instanceof CompletedWithError) {
         int marker = Result.b;
         state = ResultKt.createFailure(((CompletedWithError)state).cause);
      } else {
         int marker = Result.b;
      }

      return state;
   }
}
