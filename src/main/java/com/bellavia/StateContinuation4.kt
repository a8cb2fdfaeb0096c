/*
 * Holds the suspended state of the owner's fulfilmentOffer call, keeping cache, key and value
 * across suspension. On resume it calls fulfilmentOffer again with the stored cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation4(
    private val owner: RewardsCardFactory,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var cache: CacheEntry2? = null
    var key: String? = null
    var value: Any? = null
    var label: Int = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        // The whole Result object is stored here, not its unwrapped value.
        this.value = value
        this.label = this.label or Integer.MIN_VALUE
        // cache must be set before this continuation resumes, or the !! throws a
        // NullPointerException.
        return (owner::fulfilmentOffer as Function2<CacheEntry2, Continuation<Any?>, Any?>).invoke(cache!!, this)
    }
}
