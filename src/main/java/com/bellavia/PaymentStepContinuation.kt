/*
 * Resumes PaymentStepHandler.handleStep after a suspension: it stores the delivered value in
 * result, sets the sign bit of label, and re-enters handleStep with null and this frame, returning
 * its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

public class PaymentStepContinuation(public val owner: PaymentStepHandler, continuation: ContinuationImpl) : ContinuationImpl(continuation) {
    var firstStep: BaseResource? = null

    var secondStep: BaseResource? = null

    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flags the frame as resumed so handleStep reuses it.
        label = label or Int.MIN_VALUE
        return owner.handleStep(null, this)
    }
}
