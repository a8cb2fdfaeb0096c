/*
 * Continuation for RewardsExchangeViewModel3.submitOffers that keeps the item list to pass back in
 * on resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ListFetchContinuation(
    val owner: RewardsExchangeViewModel3,
    completion: ContinuationImpl?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: Any? = null
    var labelBits: Int = 0
    /**
     * The list must be set before resumption, because invokeSuspend dereferences it with !! and
     * throws if it is null.
     */
    var items: List<*>? = null
    override fun invokeSuspend(input: Result<Any?>): Any? { this.result = input; this.labelBits = this.labelBits or Int.MIN_VALUE; return (owner::submitOffers as Function2<List<*>, Continuation<Any?>, Any?>).invoke(items!!, this) }
}
