/*
 * Builds an order-creation request for the restaurant given by ownerId and sends it through the
 * owner's apiService.
 */
package com.bellavia

import com.bellavia.data.network.model.order.common.CreateOrderRequest
import com.bellavia.ordering.network.model.order.CreateOrderRequest.Companion.ORDER_SOURCE

public class CreateOrderLambda(private val kind: Int, private val owner: OrderRepository5, private val ownerId: Int) {
    public suspend fun run(): Any {
        // Kind 0 picks OrderType.GROUP.info, and any other kind, for example 1, picks
        // OrderType.REGULAR.info.
        return owner.apiService.createOrder(
            CreateOrderRequest(
                restaurantId = ownerId,
                orderType = if (kind == 0) OrderType.GROUP.info else OrderType.REGULAR.info,
                orderSource = ORDER_SOURCE,
            ),
        )
    }
}
