/*
 * Request body with a meal name and a preconfigured meal id, both required non-null strings in the
 * JSON handled by PCMealAddBodyJsonAdapter.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PCMealAddBody(
  @Json(name = "mealName")
  val mealName: String,
  @Json(name = "preconfiguredMealId")
  val preconfiguredMealId: String
)
