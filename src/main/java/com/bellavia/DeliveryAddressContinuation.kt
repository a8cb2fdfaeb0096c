/*
 * Continuation for OrderCheckUseCase.resolveRestaurantAddress that keeps the address it works on
 * across suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.order.common.LastOrderedDeliveryAddress
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeliveryAddressContinuation(
    val owner: OrderCheckUseCase,
    completion: ContinuationImpl?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: ApiResult<*>? = null
    /**
     * This field receives the whole Result passed to invokeSuspend, not the unwrapped value.
     */
    var value: Any? = null
    var labelBits: Int = 0
    /**
     * The address must be set before resumption, because invokeSuspend dereferences it with !! and
     * throws NullPointerException if it is null.
     */
    var address: LastOrderedDeliveryAddress? = null
    /**
     * On resumption resolveRestaurantAddress (now a plain suspend fun) is re-entered with the saved address.
     */
    override fun invokeSuspend(input: Result<Any?>): Any? { this.value = input; this.labelBits = this.labelBits or Int.MIN_VALUE; return (owner::resolveRestaurantAddress as Function2<LastOrderedDeliveryAddress, Continuation<Any?>, Any?>).invoke(address!!, this) }
}
