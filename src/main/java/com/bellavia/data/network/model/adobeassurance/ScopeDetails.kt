package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field is nullable with no defaults, so the adapter can call the constructor directly with
 * no mask.
 */
@JsonClassMarker(generateAdapter = true)
data class ScopeDetails(
    @ConfigField(name = "characteristics") val characteristics: Characteristics?,
    @ConfigField(name = "activity") val activity: Activity?,
    @ConfigField(name = "rank") val rank: Int?,
    @ConfigField(name = "correlationID") val correlationID: String?,
    @ConfigField(name = "decisionProvider") val decisionProvider: String?
)
