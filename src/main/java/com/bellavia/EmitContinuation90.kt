/*
 * Holds the suspended state of StateFieldEmitter.emit: result keeps the value it resumes with, and
 * invokeSuspend calls emit again with a null argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class EmitContinuation90(
  public val `$receiver`: StateFieldEmitter,
  `$continuation`: Continuation<Any?>?
) : ContinuationImpl(`$continuation`) {
  public var result: Result<Any?> = Result.success(null)

  public var label: Int = 0

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`

    // 2147483648.toInt() is Int.MIN_VALUE, so a label of 1 becomes -2147483647, with its low bits
    // kept.
    this.label = this.label or 2147483648.toInt()
    return this.`$receiver`.emit(null, this)
  }
}
