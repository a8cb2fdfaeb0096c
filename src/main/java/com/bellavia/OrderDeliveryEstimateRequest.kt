package com.bellavia

import com.bellavia.data.network.model.order.order.Order

/**
 * What DeliveryEstimateLoader is run with: the delivery values the estimate is asked for, and the
 * order that moves to the restaurant serving the estimate. (HomeViewModel's DeliveryEstimateRequest,
 * built from an address, is another shape.)
 */
data class OrderDeliveryEstimateRequest(
    val deliveryData: OrderDeliveryData,
    val order: Order,
)
