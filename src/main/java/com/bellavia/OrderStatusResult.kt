/*
 * Pairs an order with an optional status, with value equality over both fields.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order

class OrderStatusResult(
    val order: Order,
    val status: ChoiceBase?
) {
    override fun toString(): String {
        return "OrderStatusResult(order=$order, status=$status)"
    }

    override fun hashCode(): Int {
        var result = order.hashCode()
        // A null status adds 0 to the hash.
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two results match when order and status are equal, including two null statuses.
        if (other !is OrderStatusResult) return false
        if (order != other.order) return false
        if (status != other.status) return false
        return true
    }
}
