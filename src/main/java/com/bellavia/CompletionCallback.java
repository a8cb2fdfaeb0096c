/*
 * A one-argument callback that calls onComplete only while the sheet state reports that it is not
 * visible, and then returns Unit. Both priority branches do the same thing.
 */
package com.bellavia;

import androidx.compose.material3.SheetState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CompletionCallback implements Function1 {

  public final int priority;
  public final SheetState job;
  public final Function0 onComplete;

  public CompletionCallback(
    SheetState bottomSheetState,
    Function0 onComplete,
    int priority
  ) {
    this.priority = priority;
    this.job = bottomSheetState;
    this.onComplete = onComplete;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.priority) {
      case 0:
        // The argument is cast to Throwable but does not affect the result; null passes the cast,
        // and any non-Throwable object throws ClassCastException.
        Throwable th = (Throwable) obj;
        if (!this.job.isVisible()) {
          this.onComplete.invoke();
        }
        return Unit.INSTANCE;
      default:
        Throwable th2 = (Throwable) obj;
        if (!this.job.isVisible()) {
          this.onComplete.invoke();
        }
        return Unit.INSTANCE;
    }
  }
}
