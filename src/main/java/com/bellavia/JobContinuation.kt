/*
 * Resumption state for the suspending JobExecutor.collectWith call. Its fields give collectWith
 * room to keep values across suspensions, and invokeSuspend calls collectWith again with itself
 * once resumed.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class JobContinuation(
  val outer: JobExecutor,
  completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
  var owner: JobExecutor? = null
  var request: JobRequest? = null
  var store: JobStore? = null
  var result: JobResult? = null
  var index: Any? = null
  var session: JobSession? = null
  var config: Int = 0
  var label: Any? = null
  var state: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // The resumed result goes into label, not into result, and the resume flag goes into state.
    this.label = result
    state = state or Int.MIN_VALUE
    return outer.collectWith(null, null, null, null, null, this)
  }
}
