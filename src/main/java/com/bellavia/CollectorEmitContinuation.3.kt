@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes [EmittingCollector.emit] after a suspension.
 */
class CollectorEmitContinuation(
  @JvmField val owner: EmittingCollector,
  continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
  @JvmField
  var result: Any? = null

  @JvmField
  var label: Int = 0

  /**
   * Setting the sign bit marks this as a resumption, so emit continues from label rather than
   * starting anew.
   */
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    label = label or Int.MIN_VALUE
    return owner.emit(null, this)
  }
}
