package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field is nullable with a null default, so any subset of keys, even none, gives a valid
 * value.
 */
@JsonClassMarker(generateAdapter = true)
data class SemesterStudentRank(
    @ConfigField(name = "semester") val semester: String? = null,
    @ConfigField(name = "totalOrders") val totalOrders: Int? = null,
    @ConfigField(name = "absoluteRank") val absoluteRank: Int? = null,
    @ConfigField(name = "topPercent") val topPercent: Int? = null,
    @ConfigField(name = "schoolCodeId") val schoolCodeId: Int? = null
)
