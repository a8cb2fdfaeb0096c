/*
 * Serializable leaderboard destination describing one badge: title, year, slot, optional image URL
 * and achievement date, and description.
 */
@file:Suppress("EXPOSED_SUPER_CLASS")

package com.bellavia.ordering.ui.fragment.leaderboards.landing

import kotlinx.serialization.Serializable

@Serializable
internal data class LeaderboardBadgeDescription private constructor(
    val title: String,
    val badgeYear: Int,
    val badgeSlot: String,
    val imageUrl: String?,
    val achievementDate: String?,
    val description: String,
) : LeaderBoardDestination() {

    /**
     * Takes badgeYear first, then title, and reorders them for the private primary constructor;
     * callers must pass the year before the title.
     */
    constructor(
        badgeYear: Int,
        title: String,
        badgeSlot: String,
        imageUrl: String?,
        achievementDate: String?,
        description: String,
    ) : this(title, badgeYear, badgeSlot, imageUrl, achievementDate, description)

    /**
     * Lists all six properties in primary-constructor order; the null image URL and date print as
     * null.
     */
    override fun toString(): String =
        "LeaderboardBadgeDescription(title=$title, badgeYear=$badgeYear, badgeSlot=$badgeSlot, imageUrl=$imageUrl, achievementDate=$achievementDate, description=$description)"
}
