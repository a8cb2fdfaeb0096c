package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.AchievementYear

/**
 * @property achievementYears List of achievement history by year (or possibly empty)
 *
 * @property progress Indicates whether achievement history is still loading
 * @property isEmpty Indicates whether the retrieved achievement history is empty.
 */
public data class AchievementHistoryState(
  override val progress: Boolean,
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
  override val isEmpty: Boolean = !progress
      && groupedAchievements.map { it.second }.flatten().isEmpty()
}
