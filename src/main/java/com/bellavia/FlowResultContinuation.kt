@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowResultContinuation(val flow: SelectingFlowMapper, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  var result: Any? = null

  var label: Int = 0

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    // The sign bit flags a resume so emit continues from the saved label rather than re-entering
    // fresh.
    this.label = label or Integer.MIN_VALUE
    return flow.emit(null, this as Continuation<Unit>)
  }
}
