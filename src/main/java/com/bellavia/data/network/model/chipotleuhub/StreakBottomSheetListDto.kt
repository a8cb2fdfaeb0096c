package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The items list is required and may be empty.
 */
@JsonClassMarker(generateAdapter = true)
data class StreakBottomSheetListDto(
    @ConfigField(name = "items") val items: List<StreakBottomSheetDto>
)
