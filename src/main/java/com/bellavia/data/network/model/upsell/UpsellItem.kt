/*
 * Upsell menu item; shortName maps to the JSON key "MenuItemName", and imageUrl, unlike the other
 * two fields, has no default.
 */
package com.bellavia.data.network.model.upsell

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(
    generateAdapter = true
)
data class UpsellItem(
    @Json(name="cmgId") val cmgId: String = "",
    @Json(name="MenuItemName") val shortName: String = "",
    @Json(name="imageUrl") val imageUrl: UpsellImage?,
)
