package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * All four counts default to null, so a partial or empty object still deserializes.
 */
@JsonClassMarker(generateAdapter = true)
data class StudentStreak(
    @ConfigField(name = "currentDaily") val currentDaily: Int? = null,
    @ConfigField(name = "maxDaily") val maxDaily: Int? = null,
    @ConfigField(name = "currentWeekly") val currentWeekly: Int? = null,
    @ConfigField(name = "maxWeekly") val maxWeekly: Int? = null,
)
