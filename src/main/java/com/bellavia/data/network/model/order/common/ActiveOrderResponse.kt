/*
 * Response model for an active order: orderId and fulfillmentDateTime are required strings, while
 * the delivery id and status may be null.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveOrderResponse(
    @Json(name = "orderId")
    val orderId: String,
    @Json(name = "fulfillmentDateTime")
    val fulfillmentDateTime: String,
    @Json(name = "deliveryId")
    val deliveryId: String?,
    @Json(name = "deliveryStatus")
    val deliveryStatus: String?
)
