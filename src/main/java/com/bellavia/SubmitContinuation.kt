/*
 * Keeps resume state for repository.loadOrderItems. On resume it stores the Result, sets label's
 * sign bit and calls loadOrderItems with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SubmitContinuation(val repository: DeliveryRepository, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return repository.loadOrderItems(null, this)
    }

}
