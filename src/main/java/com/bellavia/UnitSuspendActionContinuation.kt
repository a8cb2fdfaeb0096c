/*
 * Keeps a suspended UnitSuspendAction.execute frame: on resume it stores the outcome and sets
 * label's sign bit, then re-enters execute with null and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class UnitSuspendActionContinuation(val owner: UnitSuspendAction, completion: ContinuationImpl?)
    : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the owner's state machine as being resumed
        label = label or Integer.MIN_VALUE
        return owner.execute(null, this)
    }
}
