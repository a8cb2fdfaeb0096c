/*
 * Restaurant and category id pair; toString labels it Data, not its class name.
 */
package com.bellavia

data class RestaurantCategoryKey(val restaurantId: Int, val categoryId: String) {

    override fun toString(): String = "Data(restaurantId=$restaurantId, categoryId=$categoryId)"
}
