/*
 * Holds one ranking entry with a required title and description and an optional calendar that may
 * be absent.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class IndividualRankingDto(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "calendar") val calendar: CalendarDto?
)
