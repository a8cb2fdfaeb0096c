package com.bellavia.data.network.model.menu

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Missing list keys become empty lists through these defaults, so callers never see a null list. A
 * missing restaurantId becomes null.
 */
@JsonClassMarker(generateAdapter = true)
data class Menu(
  @ConfigField(name = "restaurantId")
  val restaurantId: Int?,
  @ConfigField(name = "entrees")
  val entrees: List<VariationMenuItem> = emptyList(),
  @ConfigField(name = "sides")
  val sides: List<MenuItem> = emptyList(),
  @ConfigField(name = "drinks")
  val drinks: List<MenuItem> = emptyList(),
  @ConfigField(name = "nonFoodItems")
  val nonFoodItems: List<MenuItem> = emptyList(),
)
