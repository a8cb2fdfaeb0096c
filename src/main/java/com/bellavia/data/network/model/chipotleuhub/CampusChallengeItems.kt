/*
 * Wraps the required JSON "items" array as a list of CampusChallengeItem.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampusChallengeItems(
    @Json(name = "items") val items:List<CampusChallengeItem>
)
