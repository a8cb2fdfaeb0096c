@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds loadState's suspended state, including the title local saved across a suspension.
 */
internal class StateContinuation(
  val owner: ContinuationOwner,
  completion: ContinuationImpl?
) : ContinuationImpl(completion) {
  var result: Any? = null
  var label: Int = 0
  var title: String? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // The sign bit tells the resumed state machine that this continuation is being resumed
    label = label or Integer.MIN_VALUE
    // Null is passed because on resume loadState reads its state back from this continuation.
    return owner.loadState(null, this)
  }
}
