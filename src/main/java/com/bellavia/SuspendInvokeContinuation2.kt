/*
 * Resumes a suspended AccountViewModel.invokeSuspending call: invokeSuspend stores the result,
 * sets label's sign bit and re-enters invokeSuspending with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendInvokeContinuation2(
    val owner: AccountViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return AccountViewModel.invokeSuspending(owner, this)
    }
}
