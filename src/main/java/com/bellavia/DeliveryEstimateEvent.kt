package com.bellavia

/**
 * The delivery checkout got a delivery estimate (CheckoutViewModel.refreshDeliveryEstimate): the
 * order with its menu, the estimate's pickup time and duration when known, its minutes range, and
 * whether the tab's card was picked automatically. Sent to Adobe only.
 */
class DeliveryEstimateEvent(
    val order: OrderAndMenuInfo,
    val pickupTime: String?,
    val duration: Int?,
    val rangeStart: Int,
    val rangeEnd: Int,
    val isAutoSelected: Boolean,
) : AnalyticsEvent4("DeliveryEstimate", listOf(AnalyticsProvider.ADOBE))
