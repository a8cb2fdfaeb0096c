/*
 * JSON body with menuItemId, quantity and isUpSell, all required; unlike AddMealItem, isUpSell has
 * no default.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddNonFoodItemBody(
    @param:Json(name = "menuItemId") val menuItemId: String,
    @param:Json(name = "quantity") val quantity: Int,
    @param:Json(name = "isUpSell") val isUpSell: Boolean,
)
