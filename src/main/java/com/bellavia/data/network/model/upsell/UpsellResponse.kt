/*
 * Top-level upsell response; its single required field comes from the JSON key "data".
 */
package com.bellavia.data.network.model.upsell

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(
    generateAdapter = true
)
data class UpsellResponse(
    @Json(name="data") val data: UpsellResponseList,
)
