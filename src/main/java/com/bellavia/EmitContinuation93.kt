/*
 * Continuation that stores each resume result and re-enters emit on its collector, passing itself
 * as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Continuation that resumes [FlowCollector.emit].
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
public class EmitContinuation93(public val collector: FlowCollector<Any?>, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {

  public var result: Result<Any?> = Result.success(null)

  public var label: Int = 0

  @Suppress("UNCHECKED_CAST")
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Sets only the sign bit and keeps the lower bits, so label 1 becomes Int.MIN_VALUE or 1.
    label = label or Int.MIN_VALUE
    // emit is called through a function reference, with a null value and this object as the
    // continuation.
    return (FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>)
        .invoke(collector, null, this as Continuation<Unit>)
  }
}
