/*
 * Holds the paused state of a call to transformer's emit. On resume, invokeSuspend stores the
 * incoming result and calls emit again with this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

internal class EmitContinuation39(
  public val transformer: FlowCollector<Any?>,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  // Raw value the suspended call is resumed with; null until then
  public var result: Result<Any?> = Result.success(null)

  public var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Setting the sign bit of label marks a resume, so emit reuses this object rather than
    // starting afresh.
    label = label or Int.MIN_VALUE
    return (transformer::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
  }
}
