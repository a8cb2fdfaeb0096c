/*
 * Describes one menu group: a required id and type, optional text, image URLs and an
 * additional-sections flag, and lists of items, groups, item sections and tags.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.common.SortGroup
import com.bellavia.data.network.model.common.SortItem

/**
 * The four lists default to empty, which the generated adapter relies on when their keys are
 * absent; id and type have no default and must appear.
 */
@JsonClassMarker(generateAdapter = true)
data class MetadataGroup(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "displayName")
    val displayName: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "thumbnailImageUrl")
    val thumbnailImageUrl: String?,
    @Json(name = "bannerImageUrl")
    val bannerImageUrl: String?,
    @Json(name = "includeAdditionalItemSections")
    val includeAdditionalItemSections: Boolean?,
    @Json(name = "items")
    val items: List<SortItem> = emptyList(),
    @Json(name = "groups")
    val groups: List<SortGroup> = emptyList(),
    @Json(name = "itemSections")
    val itemSections: List<String> = emptyList(),
    @Json(name = "tags")
    val tags: List<Tag> = emptyList(),
)
