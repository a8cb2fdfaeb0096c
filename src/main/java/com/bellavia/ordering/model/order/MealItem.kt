/*
 * Read-only view of a priced order line that extends Item. It adds unit, extended, subtotal, tax,
 * discount and total amounts, availability and upsell flags, and redeclares menuItemId and
 * quantity.
 */
package com.bellavia.ordering.model.order

import com.bellavia.ordering.model.order.base.Item

interface  MealItem: Item {
    val itemDiscountAmount: Double?
    val itemExtendedPrice: Double?
    val itemId: String?
    val itemSubTotalAmount: Double?
    val itemTaxAmount: Double?
    val itemTotalAmount: Double?
    val itemUnitPrice: Double?
    override val menuItemId: String?
    val menuItemName: String?
    val preconfiguredItemName: String?
    override val quantity: Int?
    val isItemAvailable: Boolean?
    val isUpSell: Boolean?
}
