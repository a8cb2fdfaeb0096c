/*
 * Function object that, given a NavigationBuilder, navigates externally to a RewardsDestination
 * for the stored extra and tab.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExtra

class RewardsNavigationLambda : (NavigationBuilder) -> Unit {
    val rewardsExtra: RewardsExtra
    val tabIndex: Int

    constructor(rewardsExtra: RewardsExtra, tab: Int) {
        this.rewardsExtra = rewardsExtra
        this.tabIndex = tab
    }

    override fun invoke(navigation: NavigationBuilder) {
        // Tabs 0 to 2 pass through unchanged; any other index, such as 7 or -1, becomes tab 3.
        when (tabIndex) {
            0 -> NavigationHelper.navigateExternal(navigation, RewardsDestination(rewardsExtra, 0))
            1 -> NavigationHelper.navigateExternal(navigation, RewardsDestination(rewardsExtra, 1))
            2 -> NavigationHelper.navigateExternal(navigation, RewardsDestination(rewardsExtra, 2))
            else -> NavigationHelper.navigateExternal(navigation, RewardsDestination(rewardsExtra, 3))
        }
    }
}
