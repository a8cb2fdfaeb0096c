/*
 * Holds the single required restaurantId that LastOrderedRestaurantResponseJsonAdapter reads from
 * a JSON object.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastOrderedRestaurantResponse(
    @Json(name = "restaurantId")
    val restaurantId: Int
)
