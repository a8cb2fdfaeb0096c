@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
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
     * Re-enters execute with a null argument, and the saved fields supply the real state.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the owner's state machine as being resumed
        label = label or Integer.MIN_VALUE
        val execute: suspend (Any?) -> Any? = owner::execute
        return (execute as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
