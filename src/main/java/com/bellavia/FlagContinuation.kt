/*
 * Keeps the paused state of checker's isCardAllowed. invokeSuspend records the resume result and
 * re-enters isCardAllowed with false and this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FlagContinuation(
  public val checker: CardEligibilityChecker,
  completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
  // Raw value the suspended call is resumed with; null until then
  public var result: Result<Any?> = Result.success(null)

  public var indexFound: Boolean = false

  public var label: Int = 0

  public override fun invokeSuspend(value: Result<Any?>): Any? {
    this.result = value
    // The sign bit flags this continuation as resuming, not as a new call.
    label = label or Int.MIN_VALUE
    return (checker::isCardAllowed as Function2<Boolean, Continuation<Any?>, Any?>).invoke(false, this)
  }
}
