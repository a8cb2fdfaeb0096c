package com.bellavia

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.collect

/**
 * caseIndex 0 collects the repository flow; any other value picks a flow by the current route.
 */
class StartupSuspendLambda(val viewModel: RewardsExchangeViewModel, val caseIndex: Int) {
    suspend fun run() {
        when (caseIndex) {
            0 -> {
                val flow = viewModel.repository.observe(Unit)
                // Each new app context goes into the screen's state.
                flow.collectLatest { outcome ->
                    if (outcome is ApiSuccess<*>) viewModel.stateHolder.update { it.copy(appContext = outcome.data as AppContext) }
                }
            }
            else -> {
                // Only the "GroupOrder" route combines the two flows; every other route goes to
                // the menu tab. The cast throws if the state holds any other type.
                if ((viewModel.stateHolder.state.value as NavigationState).rewardsExtra.ctaDestination == "GroupOrder") {
                    val rewardsFlow = viewModel.eventSink
                    val earnFlow = rewardsFlow.flowUtils.format(Unit)
                    val flow = rewardsFlow.loader.format(Unit)
                    val collector = CombineResultsLambda(3, 0, null)
                    val combinedFlow = CombinedFlow(earnFlow, flow, collector, 0)
                    combinedFlow.collect()
                } else {
                    TabNavigation.navigateToBottomTab(viewModel, BottomNavTab.MENU)
                }
            }
        }
    }
}
