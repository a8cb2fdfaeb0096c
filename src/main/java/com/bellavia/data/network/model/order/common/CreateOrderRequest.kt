package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The first three fields are required. Only groupOrderMessage may be left out.
 */
@JsonClassMarker(generateAdapter = true)
data class CreateOrderRequest(
    @ConfigField(name = "restaurantId")
    val restaurantId: Int,
    @ConfigField(name = "orderType")
    val orderType: Int,
    @ConfigField(name = "orderSource")
    val orderSource: String,
    @ConfigField(name = "groupOrderMessage")
    val groupOrderMessage: String? = null
)
