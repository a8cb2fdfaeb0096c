package com.bellavia.data.network.model.upsell

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(
    generateAdapter = true
)
/**
 * cmgId and shortName default to empty when absent; imageUrl has no default and may be null.
 */
data class UpsellItem(
    @ConfigField(name="cmgId") val cmgId: String = "",
    @ConfigField(name="MenuItemName") val shortName: String = "",
    @ConfigField(name="imageUrl") val imageUrl: UpsellImage?,
)
