/*
 * JSON body holding one required mealName string.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddMealNameBody(
    @param:Json(name = "mealName") val mealName: String,
)
