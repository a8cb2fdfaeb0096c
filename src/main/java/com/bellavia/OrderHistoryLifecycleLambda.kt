/*
 * Ties fetchOrderHistory to the fragment's view lifecycle, passing it variant, the flow and
 * fragment1.
 */
package com.bellavia

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.repeatOnLifecycle
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryFragment
import kotlinx.coroutines.flow.Flow as DataFlow

class OrderHistoryLifecycleLambda(
    val fragment: OrderHistoryFragment,
    val stateFlow: LifecycleState,
    val viewModel: DataFlow<Any?>,
    val fragment1: OrderHistoryFragment,
    val variant: Int,
) {
    suspend fun run() {
        val lifecycleOwner = fragment.viewLifecycleOwner
        // repeatOnLifecycle starts the block each time the view lifecycle reaches stateFlow and
        // cancels it when the lifecycle drops below that state. run suspends until the lifecycle
        // is destroyed.
        lifecycleOwner.repeatOnLifecycle(stateFlow) { fetchOrderHistory(variant, viewModel, fragment1) }
    }
}
