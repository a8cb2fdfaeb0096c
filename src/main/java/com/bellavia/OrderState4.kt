package com.bellavia

/**
 * The order-state request OrderStateRefreshLambda sends: [forceRefresh] is true when an order id is
 * given or on the first load; [orderId] is the order asked about, if any.
 */
data class OrderState4(
    val forceRefresh: Boolean,
    val orderId: String?,
)
