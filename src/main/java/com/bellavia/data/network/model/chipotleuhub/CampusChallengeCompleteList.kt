package com.bellavia.data.network.model.chipotleuhub

import com.bellavia.Json
import com.bellavia.JsonClass

/**
 * Wraps one required CampusChallengeComplete under the key "campusChallengeCompleteList".
 */
@JsonClass(generateAdapter = true)
data class CampusChallengeCompleteList(
    @Json(name = "campusChallengeCompleteList") val campusChallengeCompleteList:CampusChallengeComplete
)
