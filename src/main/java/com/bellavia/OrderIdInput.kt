/*
 * Wraps an order id, and equality uses only orderId, while hashCode and toString add a constant
 * true flag.
 */
package com.bellavia

data class OrderIdInput(
    val orderId: String,
) {
    override fun hashCode(): Int = orderId.hashCode() * 31 + true.hashCode()

    override fun toString(): String = "Input(orderId=$orderId, hasPreviewed=true)"
}
