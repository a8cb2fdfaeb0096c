/*
 * Holds the list of upsell items from the JSON key "items"; the list has no default.
 */
package com.bellavia.data.network.model.upsell

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(
    generateAdapter = true
)
class UpsellResponseItems(
    @Json(name="items") val items: List<UpsellItem>,
)
