/*
 * Holds three optional point counts, each defaulting to null, so a JSON object missing any of them
 * still parses.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
public data class Points(
    @Json(name = "basePoints") val basePoints: Int? = null,
    @Json(name = "bonusPoints") val bonusPoints: Int? = null,
    @Json(name = "extrasPoints") val extrasPoints: Int? = null
)
