/*
 * Resumes handleSubmitFailure on owner. It keeps the incoming result and sets the sign bit of
 * label to mark a resumption, then calls that method again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeYContinuation(
    val owner: ParticipantOrderClosureViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return (owner::handleSubmitFailure as Function1<Continuation<Any?>, Any?>).invoke(this)
    }
}
