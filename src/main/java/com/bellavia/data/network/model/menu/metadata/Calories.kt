package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Represents the min and max number of calories.
 */
@JsonClassMarker(generateAdapter = true)
data class Calories(
    @Json(name="min") val min: Int?,
    @Json(name="max") val max: Int?,
)
