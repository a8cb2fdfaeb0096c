package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * All five fields are required and non-null; parsing fails if any is missing or null.
 */
@JsonClassMarker(generateAdapter = true)
data class SchoolRank(
    @ConfigField(name = "schoolCodeId") val schoolCodeId: Int,
    @ConfigField(name = "absoluteRank") val absoluteRank: Int,
    @ConfigField(name = "ordersPerStudent") val ordersPerStudent: Double,
    @ConfigField(name = "city") val city: String,
    @ConfigField(name = "state") val state: String
)
