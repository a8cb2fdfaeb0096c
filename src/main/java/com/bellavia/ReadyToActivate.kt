/*
 * Serializable leaderboard destination carrying a campaign id, its index, an activated flag and an
 * activateFrom value.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardActivateFrom
import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardHowToActivateDestination
import kotlinx.serialization.Serializable

@Serializable
data class ReadyToActivate(
    val campaignId: Long,
    val campaignIndex: Int,
    val isActivated: Boolean,
    val activateFrom: LeaderboardActivateFrom
): LeaderboardHowToActivateDestination() {


    /**
     * Takes the same values in a different order and forwards them to the primary constructor; the
     * differing parameter types keep the two overloads apart.
     */
    constructor(
        campaignIndex: Int,
        campaignId: Long,
        activateFrom: LeaderboardActivateFrom,
        isActivated: Boolean
    ) : this(campaignId, campaignIndex, isActivated, activateFrom)
}
