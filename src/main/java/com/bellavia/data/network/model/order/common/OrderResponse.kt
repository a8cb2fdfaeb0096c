/*
 * Wraps one required Order read from the "order" key of a JSON object, converted by
 * OrderResponseJsonAdapter.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bellavia.data.network.model.order.order.Order

@JsonClass(generateAdapter = true)
data class OrderResponse(
    @Json(name = "order")
    val order: Order
)
