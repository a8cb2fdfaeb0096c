/*
 * Request that pairs a preconfigured meal ID with the name to give the meal.
 */
package com.bellavia.ordering.network.model.order

data class AddPCMMealRequest(
    var preconfiguredMealId: String,
    var mealName: String
)
