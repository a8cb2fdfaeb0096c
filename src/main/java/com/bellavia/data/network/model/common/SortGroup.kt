package com.bellavia.data.network.model.common

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The JSON key menuItemGroupId is read into the property id.
 */
@JsonClassMarker(generateAdapter =true)
data class SortGroup(
    @ConfigField(name = "sortOrder") val sortOrder: Int,
    @ConfigField(name = "menuItemGroupId") val id: String
)
