package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field is nullable, so a JSON object missing any of these keys still yields an Activity
 * with nulls.
 */
@JsonClassMarker(generateAdapter = true)
data class Activity(
    @ConfigField(name = "matchedSurfaces")
    val matchedSurfaces: List<String>?,
    @ConfigField(name = "id")
    val id: String?,
    @ConfigField(name = "priority")
    val priority: Int?
)
