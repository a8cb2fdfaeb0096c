/*
 * Resumes a suspended FlowCollector.emit call. When resumed, invokeSuspend saves the outcome in
 * result, sets the sign bit of label with Int.MIN_VALUE, and calls emit on this$0 again, passing a
 * null value and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

public class EmitContinuation104(
  @JvmField val `this$0`: FlowCollector<Any?>,
  fn: Continuation<Any?>?
) : ContinuationImpl(fn) {
  @JvmField
  var label: Int = 0

  @JvmField
  var result: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    this.label = this.label or Int.MIN_VALUE
    @Suppress("UNCHECKED_CAST")
    return (this.`this$0`::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
  }
}
