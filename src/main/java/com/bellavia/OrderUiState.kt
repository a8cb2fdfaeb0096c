package com.bellavia

/**
 * The home screen's active order card: its headline string, the date and time shown, the card's
 * status, whether its call to action is enabled, and the order, restaurant and tracking link it
 * opens. ChannelFlowSink branch 0 builds it from RestaurantViewModel2's order state.
 */
data class OrderUiState(
    val text: Int,
    val date: String,
    val orderTime: String,
    val status: OrderCardStatus,
    val enabled: Boolean,
    val currentOrderId: String,
    val restaurantId: Int,
    val deliveryTrackUrl: String,
)

/** What the active order card shows: an order in progress (pickup or delivery) or one to rate. */
sealed class OrderCardStatus

class InProgressStatus private constructor(val isDelivery: Boolean) : OrderCardStatus() {
    companion object {
        @JvmField
        val pickup = InProgressStatus(false)

        @JvmField
        val delivery = InProgressStatus(true)
    }
}

class RateOrderStatus private constructor() : OrderCardStatus() {
    companion object {
        @JvmField
        val instance = RateOrderStatus()
    }
}
