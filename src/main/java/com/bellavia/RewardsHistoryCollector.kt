/*
 * Collects a RewardsHistoryFragment's flows, with switchingField choosing the work. Case 0
 * collects the view model's history state and case 2 the adapter's load states. Case 1 runs the
 * case-0 collection under repeatOnLifecycle at STARTED, and any other value runs case 2 at
 * RESUMED.
 */
package com.bellavia

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.ordering.ui.fragment.rewardsexchange.history.RewardsHistoryFragment
import kotlinx.coroutines.flow.collectLatest

// Collects the fragment's flows; the variant selects which flow or lifecycle state is used.
class RewardsHistoryCollector(val switchingField: Int, val fragment: RewardsHistoryFragment) {
    suspend fun collectFlows() {
        when(switchingField) {
            0 -> fragment.viewModel.historyState.collectLatest(MultiStepSuspendLambda(fragment, null, 22))
            // The block starts each time the fragment reaches STARTED and is cancelled when it
            // falls below, so collection tracks visibility.
            1 -> fragment.repeatOnLifecycle(LifecycleState.STARTED) { RewardsHistoryCollector(0, fragment).collectFlows() }
            2 -> fragment.rewardsHistoryAdapter.loadStateFlow.collectLatest(DispatchingSuspendLambda(fragment, null, 9))
            else -> fragment.repeatOnLifecycle(LifecycleState.RESUMED) { RewardsHistoryCollector(2, fragment).collectFlows() }
        }
    }
}
