package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.AchievementYear
import com.bellavia.data.network.model.rewardsexchange.Badge

/**
 * @property achievementYears List of achievement history by year (or possibly empty)
 *
 * @property progress Indicates whether achievement history is still loading
 * @property isEmpty Indicates whether the retrieved achievement history is empty.
 */
/** A badge year with its badges, as the history list shows them. */
typealias AchievementYearGroupedBadges = Pair<Int, List<Badge>>

public data class AchievementHistoryState(
  val progress: Boolean,
  val showError: Boolean = false,
  val achievementYears: List<AchievementYear>,
) : AchievementState {

  /**
   * Each year is paired with its badges, keeping the order of achievementYears.
   */
  val groupedAchievements: List<AchievementYearGroupedBadges> =
    achievementYears.map { achievementYear -> achievementYear.badgeYear to achievementYear.badges }

  /**
   * History is never reported empty while loading. Once loaded, years whose badge lists are all
   * empty still count as empty.
   */
  val isEmpty: Boolean = !progress
      && groupedAchievements.map { it.second }.flatten().isEmpty()
}
