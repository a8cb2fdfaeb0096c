/*
 * Continuation that saves each resume result and re-enters process on its builder, passing itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes [CustomEventBuilder.process].
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
public class ProcessContinuation5(public val builder: CustomEventBuilder, continuation: ContinuationImpl?) :
    ContinuationImpl(continuation) {

  public var savedValue: String? = null

  public var result: Result<Any?> = Result.success(null)

  public var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Sets the sign bit while keeping the lower bits of label, so 2 becomes Int.MIN_VALUE or 2.
    label = label or Int.MIN_VALUE
    return builder.process(this)
  }
}
