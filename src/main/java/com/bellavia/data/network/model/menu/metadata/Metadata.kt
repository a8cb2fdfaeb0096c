/*
 * Holds menu metadata: a channel, a top-level menu, groups and dietary tag groups, plus item,
 * section and group metadata maps keyed by string. Moshi generates its adapter, and any absent
 * collection key leaves an empty default.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The JSON key items maps to the itemMetadata property.
 */
@JsonClassMarker(generateAdapter = true)
data class Metadata(
    @Json(name = "channel")
    val channel: String?,
    @Json(name = "topLevelMenu")
    val topLevelMenu: TopLevelMenu?,
    @Json(name = "groups")
    val groups: List<MetadataGroup> = emptyList(),
    @Json(name = "items")
    val itemMetadata: Map<String, ItemMetadata> = emptyMap(),
    @Json(name = "itemSections")
    val itemSections: Map<String, SectionMetadata> = emptyMap(),
    @Json(name = "itemGroups")
    val itemGroups: Map<String, GroupMetadata> = emptyMap(),
    @Json(name = "dietaryTagGroups")
    val dietaryTagGroups: List<DietaryTagsGroup> = emptyList(),
)
