/*
 * Wraps UpsellResponseItems, read from the JSON key "upsellList"; the field is required and has no
 * default.
 */
package com.bellavia.data.network.model.upsell

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(
    generateAdapter = true
)
class UpsellResponseList(
    @Json(name="upsellList") val items: UpsellResponseItems,
)
