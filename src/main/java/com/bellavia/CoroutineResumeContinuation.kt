/*
 * Resumes a suspended CoroutineTaskRunner.runTask call: invokeSuspend stores the incoming result,
 * sets the sign bit of label, then passes owner and itself back into runTask and returns what it
 * returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class CoroutineResumeContinuation(
    val owner: CoroutineTaskRunner,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    var savedIndex: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return CoroutineTaskRunner.runTask(this.owner, this)
    }
}
