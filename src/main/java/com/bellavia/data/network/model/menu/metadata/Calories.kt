package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Represents the min and max number of calories.
 */
@JsonClassMarker(generateAdapter = true)
data class Calories(
    @ConfigField(name="min") val min: Int?,
    @ConfigField(name="max") val max: Int?,
)
