/*
 * Resumes EmailEntryViewModel.validateEmail. Each resume stores the incoming result, sets the top
 * bit of label, and calls validateEmail again with owner and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(
    val owner: EmailEntryViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any?{
        this.result = result
        label = label or Int.MIN_VALUE
        return EmailEntryViewModel.validateEmail(owner, this)
    }
}
