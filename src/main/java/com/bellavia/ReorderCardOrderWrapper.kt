/*
 * Groups one past order's id, optional name, meals, total, delivery flag and date.
 */
package com.bellavia

data class ReorderCardOrderWrapper(val orderId: String, val favoriteName: String?, val mealsData: List<Any?>, val orderTotal: Double, val isDelivery: Boolean, val orderDate: String?)
