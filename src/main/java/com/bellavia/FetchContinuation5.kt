/*
 * Resume point for the owner's validateCurrentAddress: it stores the result and calls that method
 * again with itself.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchContinuation5(
    val owner: DeliveryFormViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the method it is resuming, not starting.
        this.label = this.label or Integer.MIN_VALUE
        return owner.validateCurrentAddress(this)
    }
}
