package com.bellavia

import com.bellavia.ordering.ui.fragment.toplevel.TopLevelMenuFragment

class TopLevelMenuSuspendLambda(
    val debugFlow: DataFlow,
    val fragment: TopLevelMenuFragment,
    val flowState: Int,
) {
    /**
     * flowState picks the collector variant; any value other than 0 or 1 uses variant 2.
     */
    suspend operator fun invoke() {
        when (flowState) {
            0 -> collectFlow(debugFlow, TopLevelMenuCollector(0, fragment, null))
            1 -> collectFlow(debugFlow, TopLevelMenuCollector(1, fragment, null))
            else -> collectFlow(debugFlow, TopLevelMenuCollector(2, fragment, null))
        }
    }
}
