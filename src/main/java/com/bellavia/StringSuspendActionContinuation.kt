@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds StringSuspendAction.execute's locals across suspension. The success field carries a
 * ApiSuccess past the suspension point.
 */
class StringSuspendActionContinuation(val owner: StringSuspendAction, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var success: ApiSuccess<*>? = null
    var result: Any? = null
    var label = 0

    /**
     * Keeps the answer this frame is resumed with and hands it on to the caller; a resumption
     * starts no new execute, as the frame keeps no value to start it with.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the frame as resumed
        label = label or Integer.MIN_VALUE
        return result.getOrThrow()
    }
}
