/*
 * Holds one bottom sheet entry with a required title and description, both read from same-named
 * JSON keys.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class StreakBottomSheetDto(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String
)
