/*
 * Holds the locals of SubmitHandler.performSubmit across suspensions; on resume it stores the
 * result, sets the sign bit of resumeFlags and calls performSubmit again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation6(
    val owner: SubmitHandler,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    var source: ApiResult<*>? = null
    var position: Int = 0
    var total: Int = 0
    var pageIndex: Int = 0
    var finished: Boolean = false
    var result: Any? = null
    var resumeFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        resumeFlags = resumeFlags or Int.Companion.MIN_VALUE
        return SubmitHandler.performSubmit(owner, null, this)
    }
}
