/*
 * Holds the saved state of a suspending ResourceStore.execute call between suspensions, and
 * re-enters that call with this same object when it is resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class CloseableContinuation(
  @JvmField val owner: ResourceStore,
  continuation: ContinuationImpl,
) : ContinuationImpl(continuation) {
  @JvmField
  var state: Any? = null

  @JvmField
  var pending: Any? = null

  @JvmField
  var closeable: AutoCloseable? = null

  @JvmField
  var result: Any? = null

  @JvmField
  var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // Or-ing in Int.MIN_VALUE sets only the sign bit, so the step number kept in the lower bits is
    // left intact.
    label = label or Int.MIN_VALUE
    return owner.execute(null, this)
  }
}
