@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Resumption frame of AccountViewModel.checkActiveOrder: its step (label) and the last result. */
class CheckOrderContinuation(val owner: AccountViewModel, continuation: ContinuationImpl) : ContinuationImpl(continuation) {
    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells checkActiveOrder that it resumes this frame.
        label = label or Int.MIN_VALUE
        return AccountViewModel.checkActiveOrder(owner, this)
    }
}
