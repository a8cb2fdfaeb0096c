@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of processKeys: the resume label, last result and the locals that
 * survive a suspension.
 */
internal class ProcessKeysContinuation(
  val owner: OrderHistoryRepository,
  completion: ContinuationImpl?
) :
  ContinuationImpl(completion) {
  var result: Any? = null
  var label: Int = 0
  var cursor: ApiSuccess<*>? = null
  /**
   * Kept across suspensions so keys already handled are not processed again after resuming.
   */
  var seenKeys: HashSet<Any?>? = null
  var pendingKeys: HashSet<Any?>? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // The sign bit tells the resumed state machine that this continuation is being resumed
    label = label or Integer.MIN_VALUE
    // The null argument is ignored on resume; the real inputs are restored from this object's
    // fields.
    return owner.processKeys(null as HashSet<Any?>?, this)
  }
}
