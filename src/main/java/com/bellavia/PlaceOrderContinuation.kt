/*
 * Keeps the state of a suspended RewardsExchangeViewModel2.placeOrder call: a resume stores the
 * whole Result, sets the label's top bit and calls placeOrder again with null arguments and
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PlaceOrderContinuation(
    private val owner: RewardsExchangeViewModel2,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var key: String? = null
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.placeOrder(null, null, this)
    }
}
