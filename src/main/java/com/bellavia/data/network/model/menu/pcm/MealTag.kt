package com.bellavia.data.network.model.menu.pcm

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Both fields are non-null, so a payload lacking either one fails to decode.
 */
@JsonClassMarker(generateAdapter = true)
data class MealTag(
   @param:ConfigField(name = "type") val type: String,
   @param:ConfigField(name = "value") val value: String
)
