package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every collection defaults to empty, so a response that omits one yields an empty list or map
 * rather than null.
 */
@JsonClassMarker(generateAdapter = true)
data class Metadata(
    @ConfigField(name = "channel")
    val channel: String?,
    @ConfigField(name = "topLevelMenu")
    val topLevelMenu: TopLevelMenu?,
    @ConfigField(name = "groups")
    val groups: List<MetadataGroup> = emptyList(),
    @ConfigField(name = "items")
    val itemMetadata: Map<String, ItemMetadata> = emptyMap(),
    @ConfigField(name = "itemSections")
    val itemSections: Map<String, SectionMetadata> = emptyMap(),
    @ConfigField(name = "itemGroups")
    val itemGroups: Map<String, GroupMetadata> = emptyMap(),
    @ConfigField(name = "dietaryTagGroups")
    val dietaryTagGroups: List<DietaryTagsGroup> = emptyList(),
)
