/*
 * Holds one semester's ranking figures for a student. Every field is nullable and defaults to
 * null, so any subset may be absent from the JSON.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class SemesterStudentRank(
    @Json(name = "semester") val semester: String? = null,
    @Json(name = "totalOrders") val totalOrders: Int? = null,
    @Json(name = "absoluteRank") val absoluteRank: Int? = null,
    @Json(name = "topPercent") val topPercent: Int? = null,
    @Json(name = "schoolCodeId") val schoolCodeId: Int? = null
)
