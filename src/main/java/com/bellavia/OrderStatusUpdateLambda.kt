package com.bellavia

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reloads the order state of [orderId] in the order status screen's view model (ArrivalViewModel's
 * loadOrder); launched in the view model's scope by FeedbackAlarmHandler. [completion] is the
 * decompiled continuation slot, null when launched.
 */
class OrderStatusUpdateLambda(
    private val viewModel: ArrivalViewModel,
    private val orderId: String,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadOrder(orderId)
    }
}
