/*
 * Wraps the bottom-sheet list found under the required JSON key "data".
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampusChallengeDetailsResponse(
    val data: CampusChallengeViewDetailsBottomSheetList
)
