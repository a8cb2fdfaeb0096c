/*
 * Holds a nullable rewards campaign, activation and loading flags, and the current page index.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExtra

data class LeaderboardHowToActivateState (
    val leaderboardCampaign: RewardsExtra?,
    val isActivated: Boolean,
    val isLoading: Boolean,
    val currentPage: Int
)
