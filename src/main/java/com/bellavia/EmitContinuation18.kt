@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Carries the resume label and result for FlowCollector.emit across suspensions.
 */
internal class EmitContinuation18(
  val owner: FlowCollector<Any?>,
  completion: Continuation<Any?>?
) :
  ContinuationImpl(completion) {
  var result: Any? = null
  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // The sign bit tells the resumed state machine that this continuation is being resumed
    label = label or Integer.MIN_VALUE
    // The null value is a placeholder; the resumed emit reads its state from this continuation.
    @Suppress("UNCHECKED_CAST")
    return (owner::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
  }
}
