/*
 * Resumes BooleanSuspendAction.runSuspend by recording the resumed value, setting label's sign bit
 * and calling runSuspend again with false and itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendRunContinuation(val owner: BooleanSuspendAction, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    var channel: ApiSuccess<*>? = null
    var checked = false
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(resultP: Result<Any?>): Any? {
        this.result = resultP.value
        this.label = this.label or Int.MIN_VALUE
        return owner.runSuspend(false, this)
    }
}
