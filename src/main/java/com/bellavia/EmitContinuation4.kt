@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resume point for a suspended emit: it stores the result and re-enters the collector's emit with
 * itself.
 */
class EmitContinuation(
  @JvmField val collector: SelectedFieldEmitter,
  continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
  @JvmField
  var result: Any? = null

  @JvmField
  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // Marks the continuation as resumed so emit continues from its saved label.
    label = label or Int.MIN_VALUE
    return collector.emit(null, this)
  }
}
