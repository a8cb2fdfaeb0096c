package com.bellavia.data.network.model.menu

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * All three fields are required by its adapter; a missing or null value fails parsing.
 */
@JsonClassMarker(generateAdapter = true)
data class ContentGroup(
    @ConfigField(name = "contentGroupName") val contentGroupName: String,
    @ConfigField(name = "minQuantity") val minQuantity: Double,
    @ConfigField(name = "maxQuantity") val maxQuantity: Double
)
