/*
 * Resumption frame for RetryableSharedFlow.send that keeps a JsonFieldMap in L$0. On resume it
 * stores the result, ORs Int.MIN_VALUE into label, and calls send again with null and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RetryableSharedFlowContinuation(val `$retryableSharedFlow`: RetryableSharedFlow, completion: ContinuationImpl?) :
        ContinuationImpl(completion) {
    var `L$0`: JsonFieldMap? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        label = label or Int.MIN_VALUE
        return `$retryableSharedFlow`.send(null, this)
    }
}
