@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resumption frame of AccountViewModel.loadUserAndStart: its step (label), the last result and the
 * account it keeps across the second suspension.
 */
class LoadUserContinuation(val owner: AccountViewModel, continuation: ContinuationImpl) : ContinuationImpl(continuation) {
    var result: Any? = null

    var label: Int = 0

    lateinit var account: AppContext

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells loadUserAndStart that it resumes this frame.
        label = label or Int.MIN_VALUE
        return AccountViewModel.loadUserAndStart(owner, this)
    }
}
