/*
 * Collects a flow for the order history fragment, giving each value to an OrderHistoryAction built
 * from the fragment and variant.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.Flow as DataFlow

/**
 * Collects [flow] into an [OrderHistoryAction] bound to [fragment].
 */
suspend fun CoroutineScope2.fetchOrderHistory(
    variant: Int,
    flow: DataFlow<Any?>,
    fragment: OrderHistoryFragment
) {
    // collectLatest cancels the action's work on a value once a newer value arrives, so only the
    // latest is fully handled.
    flow.collectLatest(OrderHistoryAction(null, fragment, variant))
}
