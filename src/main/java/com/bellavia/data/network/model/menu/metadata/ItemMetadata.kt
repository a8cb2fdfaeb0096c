/*
 * Holds optional per-item menu data read from JSON. It has nullable text fields and a nullable
 * rewards flag. Its four lists, nutrition, tags, customizations and dietary tag strings, default
 * to empty when omitted from a Kotlin constructor call.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class ItemMetadata(
    @Json(name = "thumbnailUrl") val thumbnailUrl: String?,
    @Json(name = "groupName") val groupName: String?,
    @Json(name = "nutrition") val nutrition: List<Nutrition> = emptyList(),
    @Json(name = "description") val description: String?,
    @Json(name = "tags") val tags: List<Tag> = emptyList(),
    @Json(name = "customizations") val customizations: List<Customization> = emptyList(),
    @Json(name = "isRewardsExclusive") val isRewardsExclusive: Boolean?,
    @Json(name = "asCustomizationName") val asCustomizationName: String?,
    @Json(name = "dietaryTags") val dietaryTags: List<String> = emptyList()
)
