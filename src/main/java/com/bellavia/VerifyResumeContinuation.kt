/*
 * Continuation keeping a VerificationState across suspension; on resume it records the result,
 * sets the label's sign bit and calls StepVerifier.verifyAndContinue with null and itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class VerifyResumeContinuation(
    val owner: StepVerifier, completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var stateHolder: VerificationState? = null
    var result: Any? = null
    var resumeLabel: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resumeLabel = this.resumeLabel or Int.MIN_VALUE
        return owner.verifyAndContinue(null, this)
    }
}
