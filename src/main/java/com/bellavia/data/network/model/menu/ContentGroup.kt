/*
 * Names a content group and bounds its quantity with a required minimum and maximum, held as
 * doubles.
 */
package com.bellavia.data.network.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class ContentGroup(
    @Json(name = "contentGroupName") val contentGroupName: String,
    @Json(name = "minQuantity") val minQuantity: Double,
    @Json(name = "maxQuantity") val maxQuantity: Double
)
