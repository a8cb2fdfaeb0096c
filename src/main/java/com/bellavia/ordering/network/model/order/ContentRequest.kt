package com.bellavia.ordering.network.model.order

/**
 * @property menuItemId The menu item ID.
 *
 * @property quantity Quantity of this food/drink item
 */
class ContentRequest(
    val menuItemId: String?,
    val quantity: Int? = null,
    val customizationId: Int? = null
)
