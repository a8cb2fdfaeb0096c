package com.bellavia.ordering.ui.fragment.extras.details.achievement

import com.bellavia.AchievementDetailsSelectors
import com.bellavia.AchievementDetailsState
import com.bellavia.StateHolder
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.BaseViewModel
import android.content.Intent
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged

/**
 * This holds a single achievement. Its title and description are derived from the state and do not
 * change afterwards.
 */
class AchievementDetailsViewModel(
    achievement: Achievement,
) : BaseViewModel() {

    private val stateHolder = StateHolder(
        AchievementDetailsState(
            achievement = achievement,
        )
    )

    val derivedTitle = stateHolder.map(AchievementDetailsSelectors.title).distinctUntilChanged()

    val derivedDescription = stateHolder.map(AchievementDetailsSelectors.description).distinctUntilChanged()

    /** The achievement and its achieved-on date (fragment_achievement_details' binding reads them). */
    val achievement = stateHolder.map { it.achievement }.distinctUntilChanged()

    val date = stateHolder.map(AchievementDetailsSelectors.achievedDate).distinctUntilChanged()

    /** The same values as flows, for the compose screen (AchievementDetailsFragment). */
    val achievementDetails = this.achievement.asFlow()

    val achievementUnlockDate = date.asFlow()

    /** Opens the system share sheet with the achievement's share text; nothing before it has loaded. */
    fun shareAchievement(achievement: Achievement?) {
        if (achievement == null) return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, achievement.shareText)
        intentEvents.post(Intent.createChooser(send, null))
    }
}
