/*
 * Top-level response holding the required data object under the JSON key data.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class StreakBottomSheetResponse(val data: StreakBottomSheetDataDto)
