/*
 * Carries a menuItemId and quantity as JSON; isUpSell falls back to false when the field is
 * absent.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddMealItem(
    @param:Json(name = "menuItemId") val menuItemId: String,
    @param:Json(name = "quantity") val quantity: Int,
    @param:Json(name = "isUpSell") val isUpSell: Boolean = false,
)
