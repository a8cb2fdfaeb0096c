package com.bellavia.data.network.model.chipotleuhub

import com.bellavia.JsonClassMarker

/**
 * Top-level envelope whose "data" object is required.
 */
@JsonClassMarker(generateAdapter = true)
data class StreakBottomSheetResponse(val data: StreakBottomSheetDataDto)
