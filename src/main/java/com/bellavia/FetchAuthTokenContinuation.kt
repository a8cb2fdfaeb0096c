/*
 * Resumes AuthTokenFetcher.fetchAuthToken: it saves the incoming Result, sets the sign bit of
 * label to mark re-entry, and invokes fetchAuthToken through a function reference cast to take
 * only this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchAuthTokenContinuation(val owner: AuthTokenFetcher, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return (owner::fetchAuthToken as Function1<Continuation<Any?>, Any?>).invoke(this)
    }
}
