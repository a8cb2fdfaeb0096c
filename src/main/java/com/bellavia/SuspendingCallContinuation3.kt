/*
 * A continuation for RolloutSettings.applySettings. On resume it records the result, ORs the sign
 * bit into label while keeping the lower bits, and re-enters applySettings with itself, passing
 * that call's return value straight back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingCallContinuation3(
    val owner: RolloutSettings,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var savedState: RolloutSettings? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.applySettings(this)
    }
}
