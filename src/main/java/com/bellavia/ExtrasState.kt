/*
 * Holds the rewards extras screen data together with the load status of extras and achievements,
 * and derives loading, error and ready flags from those two statuses once when each instance is
 * built.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.GroupCampaign
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra

data class ExtrasState constructor(
    val extras: List<RewardsExtra>,
    val groupCampaigns: List<GroupCampaign>,
    val achievements: List<Any>,
    val earnedExtraPoints: Int,
    val achievementsConfiguration: ColumnLayout,
    val achievementsStatus: LoadStatus,
    val extrasStatus: LoadStatus,
    val isOptedIntoExtras: Boolean,
    val summerOfExtrasCampaign: RewardsExtra?,
    val summerOfExtrasCampaignIndex: Int,
    val isActivatedSummerOfExtras: Boolean,
) : AchievementState {

    /**
     * Declared in the body, these flags are left out of the data class equals, hashCode, toString
     * and copy parameters, and copy recomputes them from the new statuses.
     */
    val isLoading: Boolean = LoadStatus.anyIn(
        LoadStatus.loadingStatuses,
        extrasStatus,
        achievementsStatus,
    )

    val hasError: Boolean = LoadStatus.anyIn(
        LoadStatus.errorStatuses,
        extrasStatus,
        achievementsStatus,
    )

    val hasExtrasError: Boolean = extrasStatus in LoadStatus.errorStatuses

    val isExtrasLoading: Boolean = LoadStatus.anyIn(
        LoadStatus.loadingStatuses,
        extrasStatus,
    )

    val isExtrasReadyToDisplay: Boolean = LoadStatus.anyIn(
        LoadStatus.readyStatuses,
        extrasStatus,
    )

    val hasAchievementsError: Boolean = achievementsStatus in LoadStatus.errorStatuses

    val isAchievementsLoading: Boolean = LoadStatus.anyIn(
        LoadStatus.loadingStatuses,
        achievementsStatus,
    )

    /**
     * A ready status with an empty achievements list still gives false.
     */
    val hasReadyAchievements: Boolean = LoadStatus.anyIn(
        LoadStatus.readyStatuses,
        achievementsStatus,
    ) && achievements.isNotEmpty()
}
