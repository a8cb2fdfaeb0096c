package com.bellavia

import com.bellavia.data.network.model.order.common.LastOrderedDeliveryAddress
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DeliveryAddressContinuation(
    val owner: OrderCheckUseCase,
    completion: ContinuationImpl?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: ApiResult<*>? = null
    var value: Any? = null
    var labelBits: Int = 0
    /**
     * Holds the address across a suspension so it survives until resumption.
     */
    var address: LastOrderedDeliveryAddress? = null
    /**
     * Passing null is fine on resumption because the saved address and label carry the state.
     */
    override fun invokeSuspend(input: Any?): Any? { this.value = input; this.labelBits = this.labelBits or Int.MIN_VALUE; return owner.resolveRestaurantAddress(null, this) }
}
