package com.bellavia.data.network.model.minimumversions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The JSON key is the dotted name "com.bellavia.ordering", not the property name, and the entry is
 * required with a non-null value.
 */
@JsonClassMarker(generateAdapter = true)
data class MinimumVersionsResponse(
    @Json(name = "com.bellavia.ordering")
    val chipotleOrdering: VersionUpgradeInfo
)
