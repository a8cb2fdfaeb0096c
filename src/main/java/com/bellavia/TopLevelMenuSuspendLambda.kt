/*
 * Lets a caller collect debugFlow for a TopLevelMenuFragment by invoking this object, with
 * flowState choosing which TopLevelMenuCollector variant handles values. collectLatest cancels the
 * handling of a value still running when a newer one arrives.
 */
package com.bellavia

import kotlinx.coroutines.flow.collectLatest
import com.bellavia.ordering.ui.fragment.toplevel.TopLevelMenuFragment
import kotlinx.coroutines.flow.Flow as DataFlow

class TopLevelMenuSuspendLambda(
    val debugFlow: DataFlow<Any?>,
    val fragment: TopLevelMenuFragment,
    val flowState: Int,
) {
    suspend operator fun invoke() {
        when (flowState) {
            0 -> debugFlow.collectLatest(TopLevelMenuCollector(0, fragment, null) as suspend (Any?) -> Unit)
            // Any flowState other than 0 or 1 uses variant 2 in the else branch.
            1 -> debugFlow.collectLatest(TopLevelMenuCollector(1, fragment, null) as suspend (Any?) -> Unit)
            else -> debugFlow.collectLatest(TopLevelMenuCollector(2, fragment, null) as suspend (Any?) -> Unit)
        }
    }
}
