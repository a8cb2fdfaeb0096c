package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Both fields default to null, so either key may be missing from the JSON.
 */
@JsonClassMarker(generateAdapter = true)
data class StudentRank(

    @ConfigField(name = "absoluteRank")
    val absoluteRank: Int? = null,
    @ConfigField(name = "percentileRank")
    val percentileRank: Double? = null
)
