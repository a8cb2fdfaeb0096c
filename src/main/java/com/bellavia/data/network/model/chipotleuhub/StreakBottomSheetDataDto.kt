package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Wraps the list of streak bottom sheet entries.
 */
@JsonClassMarker(generateAdapter = true)
data class StreakBottomSheetDataDto(
    @ConfigField(name = "streaksBottomSheetList") val streaksBottomSheetList: StreakBottomSheetListDto
)
