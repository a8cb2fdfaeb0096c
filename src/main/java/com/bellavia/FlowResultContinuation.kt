/*
 * A continuation that, when resumed, stores the resumed value, flags label, and calls the
 * collector's emit again with null, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class FlowResultContinuation(val flow: FlowCollector<Any?>, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  var result: Any? = null

  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // Setting only the sign bit keeps the low bits, so a label of 1 becomes 0x80000001.
    this.label = label or Integer.MIN_VALUE
    @Suppress("UNCHECKED_CAST")
    return (flow::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
  }
}
