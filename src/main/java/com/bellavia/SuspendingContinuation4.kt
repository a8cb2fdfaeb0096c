/*
 * Acts as a state-machine continuation for RetryingCheck.execute. On resume it stores the result,
 * sets the sign bit of label, and calls execute again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation4(
    val retryingCheck: RetryingCheck,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        label = label or Int.MIN_VALUE
        return (retryingCheck::execute as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
