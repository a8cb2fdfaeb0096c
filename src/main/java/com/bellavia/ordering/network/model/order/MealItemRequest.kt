/*
 * Describes one menu item and its quantity within a meal request.
 */
package com.bellavia.ordering.network.model.order

data class MealItemRequest(val menuItemId: String?, val quantity: Int?, val isUpSell: Boolean? = null)
