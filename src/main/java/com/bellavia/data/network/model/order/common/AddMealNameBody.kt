package com.bellavia.data.network.model.order.common

import com.bellavia.Json
import com.bellavia.JsonClass

/**
 * mealName is required. There is no default, so a missing key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class AddMealNameBody(
    @param:Json(name = "mealName") val mealName: String,
)
