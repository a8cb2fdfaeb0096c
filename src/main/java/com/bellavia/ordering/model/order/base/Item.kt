/*
 * Declares the nullable menu item ID and quantity that Content also inherits.
 */
package com.bellavia.ordering.model.order.base

interface Item {
    val menuItemId: String?
    val quantity: Int?
}
