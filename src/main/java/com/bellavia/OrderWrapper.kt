package com.bellavia

import com.bellavia.data.network.model.order.order.Discount
import com.bellavia.data.network.model.order.order.Order

/**
 * The current order, or none (RewardsStateMapper's input, from OrderSource2): the reward already
 * applied to it is its discount; only one reward can be used on an order at a time.
 */
data class OrderWrapper(val order: Order?) {
    val discount: Discount?
        get() = order?.discounts?.firstOrNull()
}
