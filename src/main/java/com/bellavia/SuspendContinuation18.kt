/*
 * Resumes a suspended MinVersionObserver.checkMinVersion call: invokeSuspend keeps the delivered
 * Result as it is, sets the sign bit of labelState, and calls checkMinVersion again with this
 * object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of a suspended [MinVersionObserver.checkMinVersion] call. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class SuspendContinuation18(@JvmField val owner: MinVersionObserver, impl: ContinuationImpl?) : ContinuationImpl(impl as Continuation<Any?>?) {
     @JvmField var result: Any? = null
     @JvmField var labelState = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelState = labelState or Int.MIN_VALUE
        // The bound reference is cast to a function taking a Continuation, so this object can be
        // passed to it directly.
        return (owner::checkMinVersion as Function1<Continuation<Any?>, Any?>).invoke(this)
    }
}
