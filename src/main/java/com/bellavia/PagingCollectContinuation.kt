/*
 * Keeps the paused state of viewModel's submitSignUp call. invokeSuspend saves the resume result,
 * flags the resume in label and re-enters submitSignUp with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PagingCollectContinuation(
  public val viewModel: SignUpViewModel,
  completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
  /**
   * invokeSuspend leaves these three slots untouched, so any values stored before suspension are
   * still present when submitSignUp is re-entered.
   */
  public var savedValue: Any? = null

  public var savedFirstInt: Int = 0

  public var savedSecondInt: Int = 0

  // Raw value the suspended call is resumed with; null until then
  public var result: Result<Any?> = Result.success(null)

  public var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return (viewModel::submitSignUp as Function1<Continuation<Any?>, Any?>).invoke(this)
  }
}
