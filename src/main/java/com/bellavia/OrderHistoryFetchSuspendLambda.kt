package com.bellavia

import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryFragment

/**
 * Collects [flow] into an [OrderHistoryAction] bound to [fragment].
 */
suspend fun CoroutineScope2.fetchOrderHistory(
    variant: Int,
    flow: DataFlow<Any?>,
    fragment: OrderHistoryFragment
) {
    // The action is built with a null first argument, and variant is passed through unchanged.
    FlowUtils.collectWith(flow, OrderHistoryAction(null, fragment, variant))
}
