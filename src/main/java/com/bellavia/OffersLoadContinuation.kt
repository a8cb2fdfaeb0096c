/*
 * Continuation for RewardsExchangeViewModel2.loadOffers, which is re-entered with only this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OffersLoadContinuation(
    val owner: RewardsExchangeViewModel2,
    completion: ContinuationImpl?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: ApiResult<*>? = null
    /**
     * This field receives the whole Result passed to invokeSuspend, not the unwrapped value.
     */
    var value: Any? = null
    var labelBits: Int = 0
    override fun invokeSuspend(input: Result<Any?>): Any? { this.value = input; this.labelBits = this.labelBits or Int.MIN_VALUE; return (owner::loadOffers as Function1<Continuation<Any?>, Any?>).invoke(this) }
}
