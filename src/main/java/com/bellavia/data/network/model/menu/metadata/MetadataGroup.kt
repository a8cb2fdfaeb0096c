package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.common.SortGroup
import com.bellavia.data.network.model.common.SortItem

/**
 * id and type are non-null with no default, so parsing fails when either is missing or null.
 */
@JsonClassMarker(generateAdapter = true)
data class MetadataGroup(
    @ConfigField(name = "id")
    val id: String,
    @ConfigField(name = "type")
    val type: String,
    @ConfigField(name = "displayName")
    val displayName: String?,
    @ConfigField(name = "description")
    val description: String?,
    @ConfigField(name = "thumbnailImageUrl")
    val thumbnailImageUrl: String?,
    @ConfigField(name = "bannerImageUrl")
    val bannerImageUrl: String?,
    @ConfigField(name = "includeAdditionalItemSections")
    val includeAdditionalItemSections: Boolean?,
    @ConfigField(name = "items")
    val items: List<SortItem> = emptyList(),
    @ConfigField(name = "groups")
    val groups: List<SortGroup> = emptyList(),
    @ConfigField(name = "itemSections")
    val itemSections: List<String> = emptyList(),
    @ConfigField(name = "tags")
    val tags: List<Tag> = emptyList(),
)
