package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.data.network.model.rewardsexchange.RewardsAchievements

/**
 * What AchievementsLoader hands back: the rewards achievements as loaded, the achievement of every
 * badge (all years), and those not yet celebrated.
 */
data class AchievementsHolder(
    val rewardsAchievements: RewardsAchievements?,
    val achievements: List<Achievement>,
    val unSeenAchievements: List<Achievement>,
)
