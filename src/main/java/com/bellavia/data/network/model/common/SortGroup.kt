/*
 * Pairs a menu item group id with its integer sort position, and the JSON key for id is
 * menuItemGroupId.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter =true)
data class SortGroup(
    @Json(name = "sortOrder") val sortOrder: Int,
    @Json(name = "menuItemGroupId") val id: String
)
