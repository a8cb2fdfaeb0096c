package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * title and description are required and non-null; calendar may be absent or null.
 */
@JsonClassMarker(generateAdapter = true)
data class ChallengeBottomSheetDto(
    @param:ConfigField(name = "title")
    val title: String,
    @param:ConfigField(name = "description")
    val description: String,
    @param:ConfigField(name = "calendar")
    val calendar: CalendarDto?,
)
