package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field defaults to null, so an empty JSON object yields Points with all fields null.
 */
@JsonClassMarker(generateAdapter = true)
public data class Points(
    @ConfigField(name = "basePoints") val basePoints: Int? = null,
    @ConfigField(name = "bonusPoints") val bonusPoints: Int? = null,
    @ConfigField(name = "extrasPoints") val extrasPoints: Int? = null
)
