/*
 * A continuation for BottomNavViewModel.fetchActiveOrder: on resume it stores the value, sets the
 * sign bit of resultLabel and calls fetchActiveOrder again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation5(val outer: BottomNavViewModel, completion: ContinuationImpl) : ContinuationImpl(completion) {
  var result: Any? = null

  var resultLabel: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    this.resultLabel = resultLabel or Integer.MIN_VALUE
    return outer.fetchActiveOrder(this as Continuation<Unit>)
  }
}
