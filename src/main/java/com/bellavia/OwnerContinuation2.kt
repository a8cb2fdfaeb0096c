/*
 * Carries the suspended state of refreshCelebrationState on the given owner: a BaseResource and a
 * shared reference survive suspension, and each resumption stores the result, sets the label's
 * sign bit and calls refreshCelebrationState again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation state for [RewardsCelebrationUseCase.refreshCelebrationState].
 */
class OwnerContinuation2(
  val owner: RewardsCelebrationUseCase,
  completion: ContinuationImpl?
) : ContinuationImpl(completion) {
  var state: BaseResource? = null
  var savedRefs: Ref.ObjectRef<Any?>? = null
  var result: Any? = null
  var stateLabel: Int = 0

  override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    result = `$result`
    stateLabel = stateLabel or Int.MIN_VALUE
    return (owner::refreshCelebrationState as Function1<Continuation<Any?>, Any?>).invoke(this)
  }
}
