package com.bellavia

import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reloads the order state of [orderId] into the order status screen's view model; launched in the
 * view model's scope (FeedbackAlarmHandler, the screen's refresh). [completion] is the decompiled
 * continuation slot, null when launched.
 */
class OrderStatusUpdateLambda(
    private val viewModel: OrderStatusScreenViewModel,
    private val orderId: String,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.reloadOrderState(orderId)
    }
}
