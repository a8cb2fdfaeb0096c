/*
 * Wraps the required "items" array; as a plain class, it compares by identity.
 */
package com.bellavia.data.network.model.homescreenbackground

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HomeScreenBackgroundListDto(
  @Json(name = "items")
  val items: List<HomeScreenBackgroundDto>,
)
