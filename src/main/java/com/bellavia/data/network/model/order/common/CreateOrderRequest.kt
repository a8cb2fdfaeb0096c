/*
 * Body for creating an order: restaurant id, order type and order source are required, while the
 * group order message is optional and defaults to null.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class CreateOrderRequest(
    @Json(name = "restaurantId")
    val restaurantId: Int,
    @Json(name = "orderType")
    val orderType: Int,
    @Json(name = "orderSource")
    val orderSource: String,
    @Json(name = "groupOrderMessage")
    val groupOrderMessage: String? = null
)
