package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The dialog shown when the restaurant chosen can't take some of the bag's items: it lists the
 * items, and continuing selects the restaurant anyway (onConfirm gets its number).
 */
object UnavailableItemsDialog {
    fun create(
        address: DeliveryAddress?,
        restaurant: Restaurant,
        itemNames: List<String>,
        onConfirm: (Int) -> Unit,
    ): DialogState = DialogState(
        title = StringResourceHolder(
            if (address != null) R.string.error_delivery_menu_items_unavailable_heading
            else R.string.error_menu_items_unavailable_heading
        ),
        message = StringResourceHolder(itemNames.joinToString("\n")),
        positiveButton = StringResourceHolder(R.string.continue_text),
        negativeButton = StringResourceHolder(R.string.cancel),
        positiveAction = { onConfirm(restaurant.restaurantNumber) },
    )
}
