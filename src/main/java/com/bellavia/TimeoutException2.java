/*
 * CancellationException carrying the Job it concerns. The transient field is left out when the
 * exception is serialized.
 */
package com.bellavia;

import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;

public final class TimeoutException2 extends CancellationException {
   public final transient Job scope;

   public TimeoutException2(String message, Job scope) {
      super(message);
      this.scope = scope;
   }
}
