/*
 * Request body that nests the meal name and the entree, side and drink lists under one meal
 * object.
 */
package com.bellavia.ordering.network.model.order

import com.google.gson.annotations.SerializedName

class AddEditMealRequest(
    mealName: String?,
    entrees: List<EntreeRequest>?,
    sides: List<MealItemRequest>?,
    drinks: List<MealItemRequest>?
) {
    /**
     * The constructor arguments are not fields, so only this property is serialized, under the key
     * meal.
     */
    @SerializedName("meal")
    var meal: MealRequest? = MealRequest(
        mealName,
        entrees,
        sides,
        drinks
    )
}
