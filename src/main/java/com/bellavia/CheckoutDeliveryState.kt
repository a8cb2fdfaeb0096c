/*
 * Immutable group of delivery sub-states for checkout; withWantItAsSoonAs returns a copy in which
 * only the restaurant state's quickest-time label changes.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

data class CheckoutDeliveryState(
    val deliveryTimesState: DeliveryTimesState,
    val deliveryTipsState: TipState,
    val deliveryRestaurantState: DeliveryRestaurantState,
    val orderTotalUpdateProgress: Boolean,
    val deliveryEstimateId: String? = null,
) {
    fun withWantItAsSoonAs(deliveryMinTime: String?): CheckoutDeliveryState {
        // Null or empty input gives null and clears the label; "20 min" becomes the
        // want_it_as_soon_as resource with that one argument.
        val loadingStringState = deliveryMinTime
            ?.takeIf { it.isNotEmpty() }
            ?.let { StringResourceHolder(R.string.want_it_as_soon_as, listOf(it)) }

        return this.copy(
            deliveryRestaurantState = this.deliveryRestaurantState.copy(quickestTime = loadingStringState)
        )
    }
}
