/*
 * Resumes submitOrder: invokeSuspend keeps the delivered result, marks label and calls submitOrder
 * again with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [CheckoutViewModel3.submitOrder].
 */
class ResumeContinuation15(
    val owner: CheckoutViewModel3,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the top bit while keeping the lower bits intact.
        this.label = this.label or Int.MIN_VALUE
        return owner.submitOrder(null, this)
    }
}
