package com.bellavia.data.network.model.adobeassurance

import com.bellavia.ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field is nullable, so a JSON object missing any of these keys still yields an Activity
 * with nulls.
 */
@JsonClassMarker(generateAdapter = true)
data class Activity(
    @ConfigField("matchedSurfaces")
    val matchedSurfaces: List<String>?,
    @ConfigField("id")
    val id: String?,
    @ConfigField("priority")
    val priority: Int?
)
