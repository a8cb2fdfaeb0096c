/*
 * Builds the home screen's active order card from the view model's current order each time a
 * rate-order result arrives.
 */
package com.bellavia

import com.bellavia.ordering.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * ChannelFlowSink branch 0: turns RestaurantViewModel2's order state and each rate-order result
 * into the active order card's [OrderUiState] and hands it [downstream].
 */
class ActiveOrderCardCollector(
    val downstream: FlowCollector<Any?>,
    val viewModel: RestaurantViewModel2,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = viewModel.orderState
        // The card shows rating only for a fulfilled, unrated order. Otherwise it shows delivery
        // progress for an unfulfilled delivery, and pickup progress in every other case.
        val cardStatus =
            if (state == null || state.isRated || !state.isFulfilled) {
                if (state == null || !state.isDelivery || state.isFulfilled) InProgressStatus.pickup else InProgressStatus.delivery
            } else {
                RateOrderStatus.instance
            }
        val showRateOrderCta =
            if (cardStatus == RateOrderStatus.instance) {
                // The rating call to action needs the result's data to be true.
                BooleanUtils.isTrue(ResponseUtils.dataOrNull(value as BaseResource) as Boolean?) && !state!!.isRated
            } else {
                !state!!.isFulfilled
            }
        val showCompletedOrderText =
            if (state == null || (!state.isComplete && !state.isFulfilled)) {
                if (state == null || !state.isDelivery) R.string.your_order_pickup else R.string.your_order_delivery
            } else {
                R.string.home_active_order_card_completed_order
            }
        // Delivery times are normalized from ISO form, while other orders show the short time
        // format.
        val normalizeIsoDate =
            if (state == null || !state.isDelivery) {
                state?.fulfilmentTime.formatShortTime()
            } else {
                state.fulfilmentTime.normalizeIsoDate()
            }
        val formatTimeOnly = state!!.fulfilmentTime.formatTimeOnly(state.isDelivery)
        downstream.emit(
            OrderUiState(
                text = showCompletedOrderText,
                date = normalizeIsoDate,
                orderTime = formatTimeOnly,
                status = cardStatus,
                enabled = showRateOrderCta,
                currentOrderId = state.orderId,
                restaurantId = state.restaurantId,
                deliveryTrackUrl = state.deliveryTrackUlr,
            ),
        )
    }
}
