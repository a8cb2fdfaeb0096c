package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Meal request body. mealName is nullable but has no default, and each list defaults to null.
 */
@JsonClassMarker(generateAdapter = true)
data class AddMealBody(
    @ConfigField(name = "mealName") val mealName: String?,
    @ConfigField(name = "entrees") val entrees: List<AddEntreeBody>? = null,
    @ConfigField(name = "sides") val sides: List<AddMealItem>? = null,
    @ConfigField(name = "drinks") val drinks: List<AddMealItem>? = null,
)
