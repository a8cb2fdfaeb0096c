/*
 * Pairs an order id with a status; toString prints it as Input(...).
 */
package com.bellavia

data class OrderStatusInput(
    val orderId: String,
    val status: ChoiceBase,
) {
    override fun toString(): String = "Input(orderId=" + orderId + ", status=" + status + ")"
}
