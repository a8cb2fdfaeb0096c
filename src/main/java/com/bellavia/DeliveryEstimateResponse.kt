/*
 * Pairs a delivery estimate with a restaurant-changed flag, and toString labels the pair Response.
 */
package com.bellavia

import com.bellavia.data.network.model.delivery.DeliveryEstimate

public data class DeliveryEstimateResponse(
    val deliveryEstimate: DeliveryEstimate,
    val restaurantChanged: Boolean,
) {
    override fun toString(): String =
        "Response(deliveryEstimate=$deliveryEstimate, restaurantChanged=$restaurantChanged)"
}
