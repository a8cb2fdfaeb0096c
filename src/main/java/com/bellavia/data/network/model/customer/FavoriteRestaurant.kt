/*
 * Names a customer's favourite restaurant together with its number; both fields are required.
 */
package com.bellavia.data.network.model.customer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(
  generateAdapter = true,
)
data class FavoriteRestaurant(
  @Json(
    name = "name",
  )
  val name: String,
  @Json(
    name = "restaurantNumber",
  )
  val restaurantNumber: Int,
)
