/*
 * Wraps the JSON "data" array of restaurants, defaulting to an empty list when absent.
 */
package com.bellavia.data.network.model.restaurant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class RestaurantSearchResponse(
    @Json(name = "data")
    val restaurants: List<Restaurant> = emptyList(),
)
