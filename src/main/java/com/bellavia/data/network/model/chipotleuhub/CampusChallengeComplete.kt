/*
 * Wraps the required JSON "items" array as a list of CampusChallengeDTO entries.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampusChallengeComplete(
    @Json(name = "items") val items:List<CampusChallengeDTO>
)
