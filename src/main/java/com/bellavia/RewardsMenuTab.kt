package com.bellavia

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import kotlinx.coroutines.CoroutineScope

/**
 * The rewards screen's way on to the menu after a reward went into the order
 * (RewardsViewModel4.navigateToOrders; ChipotleSuspendLambda2 body 11): switches home to the menu tab.
 */
class RewardsMenuTab(val viewModel: RewardsViewModel4) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = navigate()

    fun navigate() {
        TabNavigation.navigateToBottomTab(viewModel, BottomNavTab.MENU)
    }
}
