/*
 * Pairs a nullable meal item id with a required category, both assigned in init.
 */
package com.bellavia.ordering.model.order

class UpsellMealItem(mealItemId: String?, category: String) {
    var category: String
    var mealItemId: String? = null

    init {
        this.mealItemId = mealItemId
        this.category = category
    }

}
