/*
 * Resumes AccountViewModel.refresh: invokeSuspend saves the result, flags the resumption in the
 * top bit of resumeState, and calls refresh again with 0 and itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation3(
    val owner: AccountViewModel,
    p1: ContinuationImpl,
) : ContinuationImpl(p1) {
    var result: Any? = null
    var resumeState: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        resumeState = resumeState or 2147483648.toInt()
        return this.owner.refresh(0, this)
    }
}
