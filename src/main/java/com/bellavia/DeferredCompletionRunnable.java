/*
 * Runnable that completes a FutureState with another future's result, but only while that state
 * still holds this runnable as its value.
 */
package com.bellavia;

public final class DeferredCompletionRunnable implements Runnable {
  public final FutureState future;
  public final WorkFuture value;

  public DeferredCompletionRunnable(FutureState future, WorkFuture value) {
    this.future = future;
    this.value = value;
  }

  @Override
  public final void run() {
    if (future.value != this) {
      return;
    }

    Object valueToSet = FutureState.getFutureValue(value);
    // Compare-and-set keeps a concurrent completion from being overwritten.
    if (FutureState.ATOMIC_HELPER.compareAndSetValue(future, this, valueToSet)) {
      FutureState.complete(future, false);
    }
  }
}
