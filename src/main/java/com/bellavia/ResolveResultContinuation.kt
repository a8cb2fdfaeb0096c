/*
 * Resumes ResultResolver.resolveResult: it saves the incoming Result, sets the sign bit of label
 * to mark re-entry, and calls resolveResult through a reference cast to a one-argument function
 * taking this continuation; the success field can carry an ApiSuccess with that state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResolveResultContinuation(val owner: ResultResolver, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var success: ApiSuccess<*>? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return (owner::resolveResult as Function1<Continuation<Any?>, Any?>).invoke(this)
    }
}
