/*
 * Describes a dietary tag; tagName and tagCode are non-null and required by its adapter, while
 * preferredBadgeText may be null.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class DietaryTag(
    @Json(name = "tagName") val tagName: String,
    @Json(name = "tagCode") val tagCode: String,
    @Json(name = "preferredBadgeText") val preferredBadgeText: String?,
)
