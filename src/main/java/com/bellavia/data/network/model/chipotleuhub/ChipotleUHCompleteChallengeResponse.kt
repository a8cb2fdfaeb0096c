/*
 * Holds a response whose single required property, data, is a CampusChallengeCompleteList.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class ChipotleUHCompleteChallengeResponse(
    val data: CampusChallengeCompleteList,
)
