/*
 * Keeps SubmitOrderUseCase2.submit's suspended state: an OrderPayload, three Ints and a Boolean in
 * the L$, I$ and Z$ fields, plus result; invokeSuspend sets label's sign bit and calls submit
 * again with null, 0 and false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

public class SuspendStateContinuation(
  public val `$receiver`: SubmitOrderUseCase2,
  `$continuation`: ContinuationImpl?
) : ContinuationImpl(`$continuation`) {
  public var `L$0`: OrderPayload? = null

  public var `I$0`: Int = 0

  public var `I$1`: Int = 0

  public var `I$2`: Int = 0

  public var `Z$0`: Boolean = false

  public var result: Result<Any?> = Result.success(null)

  public var label: Int = 0

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`

    this.label = this.label or 2147483648.toInt()
    return this.`$receiver`.submit(null, 0, false, this)
  }
}
