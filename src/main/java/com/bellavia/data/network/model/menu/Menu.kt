/*
 * Describes a menu as a restaurant id plus four lists of items by section. When a list key is
 * absent, the empty-list default applies, while restaurantId is nullable with no default.
 */
package com.bellavia.data.network.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class Menu(
  @Json(name = "restaurantId")
  val restaurantId: Int?,
  @Json(name = "entrees")
  val entrees: List<VariationMenuItem> = emptyList(),
  @Json(name = "sides")
  val sides: List<MenuItem> = emptyList(),
  @Json(name = "drinks")
  val drinks: List<MenuItem> = emptyList(),
  @Json(name = "nonFoodItems")
  val nonFoodItems: List<MenuItem> = emptyList(),
)
