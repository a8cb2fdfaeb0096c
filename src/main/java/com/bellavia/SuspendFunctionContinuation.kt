/*
 * Continuation frame for owner.awaitResult. On resume it keeps the result value, sets the sign bit
 * of label, then calls awaitResult(false, this) again and returns its result.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class SuspendFunctionContinuation(
    val owner: ResultAwaiter,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var flag: Boolean = false

    var pending: PendingResult? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return owner.awaitResult(false, this)
    }
}
