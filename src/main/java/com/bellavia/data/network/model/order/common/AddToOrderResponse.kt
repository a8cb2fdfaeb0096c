/*
 * Response after adding to an order, with every field nullable: mealId, a list that may hold null
 * SwappedEntree entries, and an Order.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bellavia.data.network.model.order.order.Order

@JsonClass(generateAdapter = true)
data class AddToOrderResponse(
    @param:Json(name = "mealId") val mealId: String?,
    @param:Json(name = "swappedEntrees") val swappedEntrees: List<SwappedEntree?>?,
    @param:Json(name = "order") val order: Order?,
)
