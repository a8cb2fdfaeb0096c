/*
 * Holds one month's badge display data: the month label, two flags, and four slots that each pair
 * an earned badge, which may be absent, with a string.
 */
package com.bellavia

import com.bellavia.data.network.model.leaderboards.LeaderboardBadge

data class MonthlyBadges(
    val monthName: String,
    val hasEarnBadges: Boolean,
    val isOldMonth: Boolean,
    val badgeSlotOneEarned: LeaderboardBadge?,
    val badgeSlotOne: String,
    val badgeSlotTwoEarned: LeaderboardBadge?,
    val badgeSlotTwo: String,
    val badgeSlotThreeEarned: LeaderboardBadge?,
    val badgeSlotThree: String,
    val badgeSlotFourEarned: LeaderboardBadge?,
    val badgeSlotFour: String,
)
