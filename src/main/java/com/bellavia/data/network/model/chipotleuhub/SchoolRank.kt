/*
 * Holds one school's ranking: code, absolute rank, orders per student, city and state. All are
 * required, so any missing key fails parsing.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class SchoolRank(
    @Json(name = "schoolCodeId") val schoolCodeId: Int,
    @Json(name = "absoluteRank") val absoluteRank: Int,
    @Json(name = "ordersPerStudent") val ordersPerStudent: Double,
    @Json(name = "city") val city: String,
    @Json(name = "state") val state: String
)
