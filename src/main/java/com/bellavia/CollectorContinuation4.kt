/*
 * Continuation frame for StateSelectingFlow.emit: when resumed, it stores the result, flags the
 * label and calls emit again with a null value and itself.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectorContinuation4(
    val collector: StateSelectingFlow,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
  var label: Int = 0

  var result: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Setting the sign bit marks a resumed call, following the usual coroutine state-machine
    // convention.
    label = label or Integer.MIN_VALUE
    return collector.emit(null as Any?, this as Continuation<Any?>)
  }
}
