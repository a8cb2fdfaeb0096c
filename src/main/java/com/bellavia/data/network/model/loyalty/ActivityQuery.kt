/*
 * Query cursor carried with activities: an optional Long process date and an optional event id.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class ActivityQuery(
    @Json(name = "lastProcessDate")
    val lastProcessDate: Long?,
    @Json(name = "lastEventId")
    val lastEventId: String?
)
