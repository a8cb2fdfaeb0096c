/*
 * Request body that pairs an order id with a favorite name; both are required, non-null strings.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class AddFavoriteOrderBody(
    @Json(name = "orderId") val orderId: String,
    @Json(name = "favoriteName") val favoriteName: String,
)
