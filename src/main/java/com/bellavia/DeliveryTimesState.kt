/*
 * Holds delivery-time screen flags and an optional delivery estimate, and derives two booleans
 * from them at construction.
 */
package com.bellavia

import com.bellavia.data.network.model.delivery.DeliveryEstimate

data class DeliveryTimesState(
    val refreshing: Boolean,
    val refreshingEstimates: Boolean,
    val deliveryUnavailable: Boolean,
    val addressUnavailable: Boolean,
    val deliveryEstimate: DeliveryEstimate?
) {
    /**
     * True only while estimates refresh, no estimate exists, and neither the address nor delivery
     * is flagged unavailable.
     */
    val showNoDelivery: Boolean =
        refreshingEstimates && deliveryEstimate == null && !addressUnavailable && !deliveryUnavailable

    val hasDeliveryEstimate: Boolean = deliveryEstimate != null
}
