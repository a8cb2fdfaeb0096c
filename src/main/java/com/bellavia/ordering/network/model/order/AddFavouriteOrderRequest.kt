package com.bellavia.ordering.network.model.order

/**
 * Request to create a new favourite order
 */
data class AddFavouriteOrderRequest(
    /** Backend order ID to be added to favorites */
    var orderId: String? = null,
    /** Name for the favorite order */
    var favoriteName: String? = null
)
