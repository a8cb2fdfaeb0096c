package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Both fields are nullable with no defaults, so either may be missing from the payload.
 */
@JsonClassMarker(generateAdapter = true)
data class ActivityQuery(
    @ConfigField(name = "lastProcessDate")
    val lastProcessDate: Long?,
    @ConfigField(name = "lastEventId")
    val lastEventId: String?
)
