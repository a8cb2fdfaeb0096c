package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.common.SortItem

/**
 * One item section of the menu metadata (keyed by content group name): its items in order, its
 * place among the sections and whether "none" may be chosen in it.
 */
@JsonClassMarker(generateAdapter = true)
data class SectionMetadata(
    @Json(name = "name")
    val name: String?,
    @Json(name = "items")
    val items: List<SortItem> = emptyList(),
    @Json(name = "sortOrder")
    val sortOrder: Int,
    @Json(name = "hasSelectNoneOption")
    val hasSelectNoneOption: Boolean = false,
    @Json(name = "alias")
    val alias: String?,
)
