/*
 * Wraps a required CampusChallengeItems under the key campusChallengeViewDetailsBottomSheetList,
 * and Moshi generates its adapter.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class CampusChallengeViewDetailsBottomSheetList(
    @param:Json(name = "campusChallengeViewDetailsBottomSheetList")
    val campusChallengeViewDetailsBottomSheetList: CampusChallengeItems,
)
