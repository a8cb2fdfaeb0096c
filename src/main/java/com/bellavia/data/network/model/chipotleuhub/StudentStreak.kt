/*
 * Holds a student's current and maximum daily and weekly streak counts as a Moshi model, each
 * optional and null by default.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class StudentStreak(
    @Json(name = "currentDaily") val currentDaily: Int? = null,
    @Json(name = "maxDaily") val maxDaily: Int? = null,
    @Json(name = "currentWeekly") val currentWeekly: Int? = null,
    @Json(name = "maxWeekly") val maxWeekly: Int? = null,
)
