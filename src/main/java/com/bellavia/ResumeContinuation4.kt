/*
 * Resumes ThrottledDensity.awaitReady: the result is saved, label gets its sign bit set, and
 * awaitReady is called through a cast function reference so this object is passed as its
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation4(
    val owner: ThrottledDensity,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return (owner::awaitReady as Function1<Continuation<Any?>, Any?>).invoke(this)
    }
}
