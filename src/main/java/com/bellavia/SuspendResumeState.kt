/*
 * Resumes checkOrderEligibility after it suspends. invokeSuspend stores the incoming result in
 * savedInput and sets the sign bit of resumeLabel. It then calls the function again with a null
 * input and itself as the continuation. firstResult and secondResult carry values between those
 * calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds local variables across suspension points for [OrderCheckUseCase.checkOrderEligibility].
 */
class SuspendResumeState(
    val receiver: OrderCheckUseCase,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    var firstResult: CheckoutInput? = null
    var secondResult: ApiError? = null
    var savedInput: Result<Any?> = Result.success(null)
    var resumeLabel = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        savedInput = result
        resumeLabel = resumeLabel or Int.MIN_VALUE
        return (receiver::checkOrderEligibility as Function2<CheckoutInput?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
