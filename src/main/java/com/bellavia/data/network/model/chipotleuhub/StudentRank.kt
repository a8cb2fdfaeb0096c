/*
 * Holds an optional Int absolute rank and a Double percentile rank; both default to null when not
 * supplied.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class StudentRank(

    @Json(name = "absoluteRank")
    val absoluteRank: Int? = null,
    @Json(name = "percentileRank")
    val percentileRank: Double? = null
)
