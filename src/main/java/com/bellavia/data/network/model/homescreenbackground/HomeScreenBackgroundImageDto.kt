/*
 * Holds one image whose required path comes from the JSON key "_path".
 */
package com.bellavia.data.network.model.homescreenbackground

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeScreenBackgroundImageDto(
  @Json(name = "_path")
  val path: String,
)
