/*
 * Request body pairing a required restaurant id with optional transaction strings and a restaurant
 * list.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.restaurant.Restaurant

/**
 * orderId is carried under the "onlineOrderId" key, and restaurantResults is an empty list when
 * omitted at construction.
 */
@JsonClassMarker(generateAdapter = true)
data class RetroCreditBody(
    @Json(name = "restaurantId")
    val restaurantId: Int,
    @Json(name = "transactionDate")
    val transactionDate: String?,
    @Json(name = "checkNumber")
    val checkNumber: String?,
    @Json(name = "onlineOrderId")
    val orderId: String?,
    @Json(name = "transactionAmount")
    val transactionAmount: String?,
    @Json(name = "restaurantResults")
    val restaurantResults: List<Restaurant> = emptyList()
)
