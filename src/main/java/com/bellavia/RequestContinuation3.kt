/*
 * Resumes RewardsCardFactory.extrasOffer, with request and key kept across suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RequestContinuation3(
    val owner: RewardsCardFactory,
    completion: ContinuationImpl?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {

    var request: CacheEntry2? = null
    var key: String? = null
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // After storing the result and setting label's sign bit, extrasOffer is invoked through a
        // cast function reference with the saved request, which must be non-null or the !! throws.
        return (owner::extrasOffer as Function2<CacheEntry2, Continuation<Any?>, Any?>).invoke(request!!, this)
    }
}
