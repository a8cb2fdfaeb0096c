package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Title and description are required; calendar may be absent or null in the JSON.
 */
@JsonClassMarker(generateAdapter = true)
data class IndividualRankingDto(
    @ConfigField(name = "title") val title: String,
    @ConfigField(name = "description") val description: String,
    @ConfigField(name = "calendar") val calendar: CalendarDto?
)
