/*
 * Carries home and rival completion percentages plus a Challenge. Every field is nullable with a
 * null default, so any absent JSON key leaves that field null.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampusChallenge(
    @Json(name = "homeCompletionPercentage") val homeCompletitionPercentage:Float? = null,
    @Json(name = "rivalCompletionPercentage") val rivalCompletitionPercentage:Float? = null,
    @Json(name = "challenge") val challenge:Challenge? = null
)
