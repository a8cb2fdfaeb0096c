package com.bellavia

import com.bellavia.data.network.model.order.common.AddMealItem

/**
 * What AddMealUseCase adds to the current meal: the menu item [itemId], the request [items] the
 * upsell sheet selected, and whether the order update is reported from the alternate source.
 */
data class AddMealParams(
    val itemId: String,
    val items: List<AddMealItem> = emptyList(),
    val alternate: Boolean = false,
)
