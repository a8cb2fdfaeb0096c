/*
 * Holds one customization entry of a content item. Every field is nullable with no default, and
 * the generateAdapter flag makes Moshi use CustomizationJsonAdapter for it.
 */
package com.bellavia.data.network.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class Customization(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "countTowardsCustomizationMax")
    val countTowardsCustomizationMax: Double?,
    @Json(name = "countTowardsOnTheSideCustomizationMax")
    val countTowardsOnTheSideCustomizationMax: Double?,
    @Json(name = "countTowardsContentMax")
    val countTowardsContentMax: Double?,
)
