/*
 * Pairs two required strings, read from and written to the JSON keys "type" and "value".
 */
package com.bellavia.data.network.model.menu.pcm

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class MealTag(
   @param:Json(name = "type") val type: String,
   @param:Json(name = "value") val value: String
)
