/*
 * A continuation that resumes StepRunner.processStep. It stores the result and sets label's sign
 * bit, then passes the owner and itself back to processStep.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendStepContinuation(
    private val owner: StepRunner,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return StepRunner.processStep(owner, this)
    }
}
