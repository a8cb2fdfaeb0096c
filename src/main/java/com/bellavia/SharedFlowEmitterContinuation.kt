@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * SharedFlowEmitter.emitAndAwait's state between suspensions: the step to resume at (label, with
 * the sign bit set while resuming), the result it resumes with and the source step's result.
 */
class SharedFlowEmitterContinuation(
    val owner: SharedFlowEmitter,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var label = 0
    var result: Result<Any?> = Result.success(null)
    var pendingResult: ApiResult<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emitAndAwait(Unit, this)
    }
}
