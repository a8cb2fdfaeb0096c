/*
 * Resumes FlowHandler.runFlow after a suspension: each resume stores the delivered value in
 * result, sets the sign bit of label, and re-enters runFlow with false and this frame, returning
 * whatever runFlow returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

public class FlowStepContinuation(public val owner: FlowHandler, continuation: ContinuationImpl) : ContinuationImpl(continuation) {
    var isFirstPass: Boolean = false

    var isCompleted: Boolean = false

    var state: AppContext? = null

    var index: Int = 0

    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw Result.value is kept, so a failure stays boxed here rather than being thrown at
        // this point.
        this.result = result.value
        // Flags the frame as resumed so runFlow reuses it.
        label = label or Int.MIN_VALUE
        return owner.runFlow(false, this)
    }
}
