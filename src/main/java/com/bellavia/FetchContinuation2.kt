/*
 * Resumes a suspended checkProfileComplete call on the gate. It stores the result it is resumed
 * with, sets the sign bit of label, and calls the method again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchContinuation2(val gate: CheckoutProfileGate, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return (this.gate::checkProfileComplete as Function1<Continuation<Any?>, Any?>).invoke(this)
    }
}
