/*
 * Nests a CampusChallengeComplete under the required JSON key "campusChallengeCompleteList",
 * adding one object level above its items.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampusChallengeCompleteList(
    @Json(name = "campusChallengeCompleteList") val campusChallengeCompleteList:CampusChallengeComplete
)
