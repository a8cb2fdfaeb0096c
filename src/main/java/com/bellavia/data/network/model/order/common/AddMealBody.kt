/*
 * Meal request with a name that may be null, plus optional lists of entrees, sides and drinks that
 * default to null.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class AddMealBody(
    @Json(name = "mealName") val mealName: String?,
    @Json(name = "entrees") val entrees: List<AddEntreeBody>? = null,
    @Json(name = "sides") val sides: List<AddMealItem>? = null,
    @Json(name = "drinks") val drinks: List<AddMealItem>? = null,
)
