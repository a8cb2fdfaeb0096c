@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class InvokeContinuation(
    val owner: ParticipantOrderClosureViewModel,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resume, so handleOrderResult continues from label instead of
        // starting over.
        label = label or Int.MIN_VALUE
        return (owner::handleOrderResult as Function1<Continuation<Any?>, Any?>).invoke(this)
    }
}
