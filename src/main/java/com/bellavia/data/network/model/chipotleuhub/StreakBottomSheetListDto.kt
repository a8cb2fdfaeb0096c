/*
 * Wraps the list of bottom sheet entries found under the required JSON key items.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class StreakBottomSheetListDto(
    @Json(name = "items") val items: List<StreakBottomSheetDto>
)
