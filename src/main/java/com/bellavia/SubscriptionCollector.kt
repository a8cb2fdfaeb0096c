package com.bellavia

import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.ordering.ui.fragment.personal.subscriptions.SubscriptionFragment
import kotlinx.coroutines.flow.Flow as DataFlow

/**
 * Starts collecting dataFlow on the host fragment's view lifecycle, repeating while that lifecycle
 * is in lifecycleState.
 */
class SubscriptionCollector(
    private val hostFragment: SubscriptionFragment,
    private val lifecycleState: LifecycleState,
    private val dataFlow: DataFlow<Any?>,
    private val fragment: SubscriptionFragment,
    private val variant: Int
) {

    suspend fun invoke() {
        // Uses the view lifecycle, not the fragment's own lifecycle, so collection stops when the
        // view is destroyed.
        val viewLifecycleOwner = this.hostFragment.viewLifecycleOwner
        val collector = SubscriptionStateCollector(this.dataFlow, null, this.fragment, this.variant)
        LifecycleExtensions.repeatInState(viewLifecycleOwner, this.lifecycleState, collector)
    }
}
