package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.common.SortGroup

/**
 * The menu's top level: its groups in their sort order. Only "groups" has a default.
 */
@JsonClassMarker(generateAdapter = true)
data class TopLevelMenu(
    @ConfigField(name = "id")
    val id: String?,
    @ConfigField(name = "channel")
    val channel: String?,
    @ConfigField(name = "groups")
    val groups: List<SortGroup> = emptyList(),
)
