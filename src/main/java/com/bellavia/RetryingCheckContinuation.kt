/*
 * invokeSuspend saves the resumed result, sets the sign bit of label, and calls
 * ScanRepository.execute again with a null first argument and this continuation, returning its
 * result.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation for ScanRepository.execute.
class RetryingCheckContinuation(
    val owner: ScanRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.execute(null, this)
    }
}
