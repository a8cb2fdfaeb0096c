/*
 * Holds one past order with its id, date-time and optional favorite name.
 */
package com.bellavia.ordering.network.model.order

import com.bellavia.ordering.model.order.Order

/**
 * All fields are mutable and default to null, so any may be absent.
 */
data class OrderHistoryResponse(
        var favoriteName: String? = null,
        var orderDateTime: String? = null,
        var orderId: String? = null,
        var order: Order? = null
)
