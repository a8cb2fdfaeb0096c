/*
 * Holds the bottom sheet list read from the JSON key streaksBottomSheetList; the property is
 * required and non-null.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class StreakBottomSheetDataDto(
    @Json(name = "streaksBottomSheetList") val streaksBottomSheetList: StreakBottomSheetListDto
)
