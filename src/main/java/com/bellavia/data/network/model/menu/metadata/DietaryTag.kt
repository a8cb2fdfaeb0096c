package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * tagName and tagCode must be present and non-null. preferredBadgeText may be missing or null.
 */
@JsonClassMarker(generateAdapter = true)
data class DietaryTag(
    @ConfigField(name = "tagName") val tagName: String,
    @ConfigField(name = "tagCode") val tagCode: String,
    @ConfigField(name = "preferredBadgeText") val preferredBadgeText: String?,
)
