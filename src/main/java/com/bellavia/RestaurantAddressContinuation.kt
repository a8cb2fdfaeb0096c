/*
 * Keeps the state of a suspended OrderCheckUseCase.resolveRestaurantAndAddress call: each resume
 * stores the whole Result, sets the label's top bit and re-enters that method with null arguments
 * and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.restaurant.Restaurant
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RestaurantAddressContinuation(
    private val owner: OrderCheckUseCase,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Any? = null
    /**
     * Restaurant and address slots; nothing in this class reads or writes them.
     */
    var restaurant: Restaurant? = null
    var deliveryAddress: DeliveryAddress? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return owner.resolveRestaurantAndAddress(null, null, this)
    }
}
