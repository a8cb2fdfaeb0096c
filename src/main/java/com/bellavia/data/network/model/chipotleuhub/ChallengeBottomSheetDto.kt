/*
 * Models a payload with required title and description strings and an optional CalendarDto, and
 * Moshi generates its adapter.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class ChallengeBottomSheetDto(
    @param:Json(name = "title")
    val title: String,
    @param:Json(name = "description")
    val description: String,
    @param:Json(name = "calendar")
    val calendar: CalendarDto?,
)
