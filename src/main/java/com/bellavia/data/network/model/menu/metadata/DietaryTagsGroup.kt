package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Six string fields are required and subheader alone may be null; tags falls back to an empty list
 * when the key is absent from the JSON.
 */
@JsonClassMarker(generateAdapter = true)
data class DietaryTagsGroup(
    @ConfigField(name = "id") val id: String,
    @ConfigField(name = "groupName") val groupName: String,
    @ConfigField(name = "badgeText") val badgeText: String,
    @ConfigField(name = "badgeColor") val badgeColor: String,
    @ConfigField(name = "secondaryBadgeColor") val secondaryBadgeColor: String,
    @ConfigField(name = "selectType") val selectType: String,
    @ConfigField(name = "subheader") val subheader: String?,
    @ConfigField(name = "tags") val tags: List<DietaryTag> = emptyList()
)
