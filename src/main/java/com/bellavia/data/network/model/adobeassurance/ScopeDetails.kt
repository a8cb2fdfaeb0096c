/*
 * Scope metadata with five nullable properties and no defaults, so any key left out of the JSON
 * decodes to null.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class ScopeDetails(
    @Json(name = "characteristics") val characteristics: Characteristics?,
    @Json(name = "activity") val activity: Activity?,
    @Json(name = "rank") val rank: Int?,
    @Json(name = "correlationID") val correlationID: String?,
    @Json(name = "decisionProvider") val decisionProvider: String?
)
