/*
 * Immutable pair of an order id and an optional group order id.
 */
package com.bellavia

data class GroupOrderStatusState(
    val groupOrderId: String?,
    val orderId: String
)
