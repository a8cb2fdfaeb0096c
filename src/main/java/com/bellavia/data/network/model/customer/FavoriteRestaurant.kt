package com.bellavia.data.network.model.customer

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(
  generateAdapter = true,
)
/**
 * Both fields are required; restaurantNumber is a non-null Int.
 */
data class FavoriteRestaurant(
  @ConfigField(
    name = "name",
  )
  val name: String,
  @ConfigField(
    name = "restaurantNumber",
  )
  val restaurantNumber: Int,
)
