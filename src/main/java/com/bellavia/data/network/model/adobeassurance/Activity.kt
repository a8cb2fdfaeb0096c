/*
 * Describes one activity read from JSON, with every field nullable; its JsonClass annotation makes
 * Moshi load ActivityJsonAdapter by name.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class Activity(
    @Json(name = "matchedSurfaces")
    val matchedSurfaces: List<String>?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "priority")
    val priority: Int?
)
