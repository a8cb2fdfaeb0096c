/*
 * Response to order creation that carries the new order ID and the order, both defaulting to null.
 */
package com.bellavia.ordering.network.model.order

import com.bellavia.ordering.model.order.Order
import com.google.gson.annotations.SerializedName

data class CreateOrderResponse(
    @SerializedName("orderId")
    val orderId: String? = null,
    @SerializedName("order")
    val order: Order? = null
)
