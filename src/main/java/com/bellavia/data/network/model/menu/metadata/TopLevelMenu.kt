package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.common.SortGroup

/**
 * The menu's top level: its groups in their sort order. Only "groups" has a default.
 */
@JsonClassMarker(generateAdapter = true)
data class TopLevelMenu(
    @Json(name = "id")
    val id: String?,
    @Json(name = "channel")
    val channel: String?,
    @Json(name = "groups")
    val groups: List<SortGroup> = emptyList(),
)
