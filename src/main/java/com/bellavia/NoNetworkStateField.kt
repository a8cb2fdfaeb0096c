package com.bellavia

/**
 * One field of the no-network screen's state, picked by index (OrderCacheQuery cases 0 and 1):
 * 0 the scan button's availability, 1 whether the rewards badge shows, any other the badge count.
 */
class NoNetworkStateField(private val index: Int) : (NoNetworkState) -> Any? {
    override fun invoke(state: NoNetworkState): Any? = when (index) {
        0 -> state.scanFabIsAvailable
        1 -> state.showRewardsBadgeCount
        else -> state.rewardsBadgeCount
    }
}
