/*
 * Holds scan-button and rewards-badge flags with an optional badge count text.
 */
package com.bellavia

data class NoNetworkState constructor(

    val scanFabIsAvailable: Boolean,
    val showRewardsBadgeCount: Boolean,
    val rewardsBadgeCount: String?

)
