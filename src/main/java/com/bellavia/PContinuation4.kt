/*
 * Keeps FavoriteSource.load's suspended state: I$0 and L$0 store an Int and a SourceValue, and
 * invokeSuspend records result, sets label's sign bit, then calls load again with 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

public class PContinuation4(
  public val `$receiver`: FavoriteSource,
  `$continuation`: ContinuationImpl?
) : ContinuationImpl(`$continuation`) {
  public var `I$0`: Int = 0

  public var `L$0`: SourceValue? = null

  public var result: Result<Any?> = Result.success(null)

  public var label: Int = 0

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    this.result = `$result`

    this.label = this.label or 2147483648.toInt()
    return this.`$receiver`.load(0, this)
  }
}
