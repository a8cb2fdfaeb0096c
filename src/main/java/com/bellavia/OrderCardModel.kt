package com.bellavia

/**
 * One card of the order history (recents, favorites, an order's details): the order's meals, its
 * favorite name, whether it can't be reordered, whether it stands among the recents, its title,
 * the order id the home screen matches a pending selection by, whether it can't be delivered, and
 * the card's add-to-bag and open actions.
 */
data class OrderCardModel(
    val meals: List<Any?>,
    val favoriteName: String?,
    val isDisabled: Boolean,
    val isRecent: Boolean,
    val title: String?,
    val orderId: String?,
    val isNonDeliverable: Boolean,
    val onAddToBag: () -> Unit,
    val onOpen: () -> Unit,
)
