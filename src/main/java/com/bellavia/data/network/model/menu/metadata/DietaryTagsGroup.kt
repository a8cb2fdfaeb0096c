/*
 * Holds one group of dietary tags read from JSON: six required strings, an optional subheader, and
 * a tag list that defaults to empty in Kotlin construction.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class DietaryTagsGroup(
    @Json(name = "id") val id: String,
    @Json(name = "groupName") val groupName: String,
    @Json(name = "badgeText") val badgeText: String,
    @Json(name = "badgeColor") val badgeColor: String,
    @Json(name = "secondaryBadgeColor") val secondaryBadgeColor: String,
    @Json(name = "selectType") val selectType: String,
    @Json(name = "subheader") val subheader: String?,
    @Json(name = "tags") val tags: List<DietaryTag> = emptyList()
)
