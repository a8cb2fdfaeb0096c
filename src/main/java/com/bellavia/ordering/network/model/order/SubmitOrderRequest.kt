/*
 * Carries the pickup time and payments sent when submitting an order.
 */
package com.bellavia.ordering.network.model.order

import com.bellavia.ordering.model.order.Payment

/**
 * Only pickupDateTime is non-null; the store-payment flag and payments may be null.
 */
class SubmitOrderRequest(
        var pickupDateTime: String,
        var isAboveStorePayment: Boolean?,
        var payments: List<Payment>?
)
