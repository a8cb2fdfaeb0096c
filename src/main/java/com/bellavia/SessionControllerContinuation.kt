/*
 * Resumes a suspended ConnectionPoolHolder.acquire call: invokeSuspend stores the incoming result,
 * sets the sign bit of index and re-enters acquire with false, null and this continuation. Of the
 * remaining fields, none is set here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// ContinuationImpl is internal to the standard library.
class SessionControllerContinuation(
    val connectionPool: ConnectionPoolHolder,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var index = 0
    var session: SessionState2? = null
    var valueRef: Ref.ObjectRef<Any?>? = null
    var savedContext: CoroutineContext? = null
    var resultRef: Ref.ObjectRef<Any?>? = null
    var lastValue: Any? = null
    var state: Any? = null
    var started = false
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // index is the field flagged here, so it is the counter this resume path marks before
        // calling acquire.
        index = index or Int.MIN_VALUE
        return connectionPool.acquire(false, null, this)
    }
}
