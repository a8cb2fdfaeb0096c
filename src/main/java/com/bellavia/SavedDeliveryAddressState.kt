package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress

/**
 * The delivery addresses the find-restaurant screen shows as saved-address markers: the current
 * address first, then the saved ones when [includesSaved] (they are loaded only when online ordering
 * is available).
 */
data class SavedDeliveryAddressState(
    val addresses: List<DeliveryAddress> = emptyList(),
    val includesSaved: Boolean = false
)
