// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the paused state of a `search` call on `owner`: its fields keep values across a
 * suspension, and `invokeSuspend` stores the resumed result, sets the top bit of `label`, and
 * calls `owner.search` again with this same object so it continues where it stopped.
 */
class IndexedSearchContinuation(
    @JvmField val owner: CharPattern,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
  @JvmField var pattern: CharPattern? = null

  @JvmField var indexedValue: IndexedValue<*>? = null

  @JvmField var searchState: SearchState? = null

  var result: Result<Any?> = Result.success(null)

  @JvmField var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this@IndexedSearchContinuation.result = result
    label = label or Int.MIN_VALUE
    return owner.search(null, this@IndexedSearchContinuation)
  }
}
