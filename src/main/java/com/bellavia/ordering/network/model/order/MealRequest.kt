/*
 * Groups one meal's entrees, sides and drinks under the meal's name.
 */
package com.bellavia.ordering.network.model.order

/**
 * Any list left unset stays null rather than empty.
 */
class MealRequest(
    val mealName: String?,
    val entrees: List<EntreeRequest>? = null,
    val sides: List<MealItemRequest>? = null,
    val drinks: List<MealItemRequest>? = null
)
