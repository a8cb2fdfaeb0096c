package com.bellavia

import com.bellavia.data.network.model.leaderboards.LeaderboardBadge

// The items LeaderboardViewModel lists: the error layout's fixed rows and the cards that stand
// nowhere else.

object LeaderboardHeader : ChallengeCardBase()

object LeaderboardSubtitle : ChallengeCardBase()

object LeaderboardDivider : ChallengeCardBase()

object LeaderboardSpacer : ChallengeCardBase()

object LeaderboardFooter : ChallengeCardBase()

/** The sweepstakes entries and the extra points earned, preformatted. */
data class ExtraPointsAndSweepstakesCards(
    val sweepstakesNumber: String,
    val extraPoints: String,
) : ChallengeCardBase()

/** The badge rows of each campaign month and the badges without a month (trophies). */
data class MonthlyBadgesList(
    val unlockedAchievements: List<MonthlyBadges>,
    val listOfTrophies: List<LeaderboardBadge>,
) : ChallengeCardBase()
