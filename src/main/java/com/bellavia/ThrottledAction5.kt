package com.bellavia

import kotlin.jvm.internal.Ref

// Runs the action only when at least 400 ms have passed since the last run.
class ThrottledAction5(
  val lastInvokedAt: Ref.LongRef,
  val action: () -> Unit
) : () -> Unit {

  override fun invoke() {
    val time = System.currentTimeMillis()

    // Uses the wall clock. If the clock moves backward, the difference goes negative and runs are
    // blocked until it catches up.
    if ((time - lastInvokedAt.element) >= 400) {
      lastInvokedAt.element = time
      action()
    }
  }
}
