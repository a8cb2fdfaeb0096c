/*
 * Models a JSON object whose one required field, upsellItems, is a list of strings.
 */
package com.bellavia.domain.usecase.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class TargetUpsellContent(
    @Json(name = "upsellItems") val upsellItems: List<String>,
)
