package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.restaurant.Restaurant

data class CheckoutOrderState(
    val order: Order?,
    val restaurant: Restaurant?,
    val isSubmitted: Boolean,
    val isDelivery: Boolean,
    val isCharitableDonationOpted: Boolean,
    val didNavigateToOrderStatus: Boolean = false
) {
    /**
     * Whether the order has meals. It is false when the order or its meals are null, and true only
     * for a non-empty list.
     */
    val hasItems: Boolean = order?.meals?.isNotEmpty() == true

    // didNavigateToOrderStatus (the field toString names) is a once-per-screen guard that
    // CheckoutViewModel3 sets; it defaults to false.
    override fun hashCode(): Int {
        var result = order?.hashCode() ?: 0
        result = result * 31 + (restaurant?.hashCode() ?: 0)
        result = result * 31 + isSubmitted.hashCode()
        result = result * 31 + isDelivery.hashCode()
        result = result * 31 + isCharitableDonationOpted.hashCode()
        return result * 31 + didNavigateToOrderStatus.hashCode()
    }

    override fun toString(): String =
        "CheckoutOrderState(order=$order, restaurant=$restaurant, isSubmitted=$isSubmitted, isDelivery=$isDelivery, isCharitableDonationOpted=$isCharitableDonationOpted, didNavigateToOrderStatus=$didNavigateToOrderStatus)"
}
