package com.bellavia

import com.bellavia.data.network.model.order.order.Order

/**
 * The bag's order state: the current order (null while none is loaded) and whether it carries
 * donations. BagState and its rewards state hold the same instance.
 */
data class OrderState(
    val order: Order? = null,
    val hasDonations: Boolean = false,
)
