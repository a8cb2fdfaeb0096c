/*
 * Holds one customization entry whose four properties are all nullable, so an object missing any
 * key still deserializes.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class Customization(
    @Json(name="customizationId") val customizationId: Int?,
    @Json(name="alias") val alias: String?,
    @Json(name="sortOrder") val sortOrder: Int?,
    @Json(name="isHidden") val isHidden: Boolean?,
)
