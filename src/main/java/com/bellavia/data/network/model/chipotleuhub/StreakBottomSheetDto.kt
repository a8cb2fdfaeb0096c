package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * A single entry shown on the streak bottom sheet. Both texts are required.
 */
@JsonClassMarker(generateAdapter = true)
data class StreakBottomSheetDto(
    @ConfigField(name = "title") val title: String,
    @ConfigField(name = "description") val description: String
)
