/*
 * Response to adding or editing a meal, carrying the meal ID, any swapped entrees and the
 * resulting order.
 */
package com.bellavia.ordering.network.model.order

import com.bellavia.ordering.model.order.Order
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key missing from the response stays null.
 */
data class AddEditMealResponse(
    @SerializedName("mealId")
    val mealId: String? = null,
    @SerializedName("swappedEntrees")
    val swappedEntrees: List<SwappedEntree>? = null,
    @SerializedName("order")
    val order: Order? = null
)
