package com.bellavia

import com.bellavia.data.network.model.order.order.Delivery
import com.bellavia.data.network.model.order.order.Order

/**
 * CouponViewModel's screen state: the order [orderId] of [orderType] and the parts of it the screen
 * shows (its meals, discounts, fees, delivery and tip), while it loads or after it failed to load
 * ([event] then holds the failure, [showRetry] offers a retry). The field order is the view
 * model's constructor call.
 */
data class CouponState(
    val isLoading: Boolean,
    val orderType: Int,
    val orderId: String,
    val items: List<Any>,
    val discounts: List<Any>,
    val fees: List<Any>,
    val order: Order?,
    val delivery: Delivery?,
    val event: Any?,
    val isError: Boolean,
    val showRetry: Boolean,
    val tip: Float,
) {
    /** The order's total, once it is loaded. */
    val total: Double?
        get() = order?.orderTotalAmount

    /** The loaded [order]'s parts; loading ends. */
    fun withOrder(order: Order): CouponState = copy(
        isLoading = false,
        order = order,
        items = order.meals,
        discounts = order.discounts,
        fees = listOfNotNull(order.taxesAndFees),
        delivery = order.delivery,
        event = null,
        isError = false,
        showRetry = false,
        tip = (order.orderTipAmount ?: 0.0).toFloat(),
    )

    /** The order could not be loaded: the [failure] and a retry; loading ends. */
    fun withFailure(failure: Any?): CouponState =
        copy(isLoading = false, event = failure, isError = true, showRetry = true)
}
