package com.bellavia

import com.bellavia.data.network.model.order.common.AddCrewTipBody
import com.bellavia.data.network.model.order.common.AddTipBody

/**
 * Deferred tip submission, where the stored mode picks which order endpoint gets the amount.
 */
class TipSubmitLambda(
    val repository: OrderRepository5,
    val orderId: String,
    val tip: Double,
    val mode: Int,
) : suspend () -> Any? {
    // Mode 0 adds a crew tip, any other mode adds a regular tip.
    override suspend fun invoke(): Any? =
        if (mode == 0) {
            // The same tip value is sent either way, and only the request body type differs.
            repository.localOrders.addCrewTip(
                orderId,
                AddCrewTipBody(tip),
            )
        } else {
            repository.localOrders.addTip(orderId, AddTipBody(tip))
        }
}
