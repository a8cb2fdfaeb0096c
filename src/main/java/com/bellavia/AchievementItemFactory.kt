/*
 * Builds, on each invoke, the navigation arguments for opening an achievement, chosen by type.
 * Types 0 and 2 pass the whole Achievement to the achievement details destination. Type 1 and
 * every other value turn its fields into a LeaderboardBadgeDescription for the badge details
 * destination. Every branch requests the TRANSPARENT_CLOSE toolbar.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.NumberUtils.orZero
import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderboardBadgeDescription

public class AchievementItemFactory : () -> Any {
    public val type: Int
    public val item: Achievement

    constructor(type: Int, item: Achievement) {
        this.type = type
        this.item = item
    }

    override fun invoke(): Any {
        return when (this.type) {
            0 ->
                ActionToAchievementDetails(this.item, ToolbarType.TRANSPARENT_CLOSE)
            1 -> {
                val title = item.title
                val description = item.description
                val earnedDate = item.achievementDate
                // A missing achievement date becomes an empty string instead of "MM/dd/yyyy" text.
                val date = if (earnedDate != null) earnedDate.formatPattern("MM/dd/yyyy", null) else ""
                val image = item.mediaUri ?: ""
                // A missing badge year falls back to 0.
                val id = item.badgeYear ?: 0
                val sharedId = this.item.id
                ActionToBadgeDetailsArgs(LeaderboardBadgeDescription(id, title, sharedId, image, date, description), ToolbarType.TRANSPARENT_CLOSE)
            }
            2 ->
                ActionToAchievementDetails(this.item, ToolbarType.TRANSPARENT_CLOSE)
            else -> {
                // Same badge-details result as type 1, written with a safe call for the date and
                // orZero for the year.
                val title = item.title
                val description = item.description
                val date = item.achievementDate?.formatPattern("MM/dd/yyyy", null) ?: ""
                val image = item.mediaUri ?: ""
                val id = orZero(this.item.badgeYear)
                val sharedId = this.item.id
                ActionToBadgeDetailsArgs(LeaderboardBadgeDescription(id, title, sharedId, image, date, description), ToolbarType.TRANSPARENT_CLOSE)
            }
        }
    }
}
