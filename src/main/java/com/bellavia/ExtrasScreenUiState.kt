/*
 * Reduces the view model's ExtrasState to the two sections ExtrasScreen draws, and the two sealed
 * interfaces are the only shapes the screen branches on. In each section the first matching when
 * branch wins, so a loading flag hides everything else in that section.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.GroupCampaign
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra

/** The rewards extras screen as drawn: the achievements section and the extras section. */
data class ExtrasScreenUiState(
    val achievementsUiState: AchievementsUiState,
    val uiState: ExtrasUiState,
) {
    companion object {
        /** The screen's sections from the view model's state (StateFieldMapper case 17). */
        fun of(s: ExtrasState): ExtrasScreenUiState {
            // Example: not loading with five achievements gives AchievementsReady holding the
            // first three; with no achievements it gives AchievementsEmpty.
            val achievementsState = when {
                s.isAchievementsLoading -> AchievementsUiState.AchievementsLoading
                s.achievements.isEmpty() -> AchievementsUiState.AchievementsEmpty
                else -> AchievementsUiState.AchievementsReady(
                    achievements = s.achievements.take(3),
                    hasReadyAchievements = s.hasReadyAchievements
                )
            }
            val extrasState = when {
                s.isExtrasLoading -> ExtrasUiState.ExtrasLoading
                // The section is empty only when both lists are empty. Group campaigns alone still
                // lead to SettingsState, even if no extra passes the filter below, and then no
                // rows are drawn.
                s.groupCampaigns.isEmpty() && s.extras.isEmpty() -> ExtrasUiState.EmptyValue
                else -> {
                    val soeCampaign = s.summerOfExtrasCampaign
                    // The summer of extras campaign and any extra with the challenge campaign type
                    // are left out of the rows. isOptedIntoSummerOfExtras is true whenever a
                    // summer campaign exists, whatever its opt-in flag.
                    ExtrasUiState.SettingsState(
                        extras = s.extras.filterNot {
                            (soeCampaign != null && it.id == soeCampaign.id) ||
                                    it.campaignType == CampaignType.ChipotleUChallenge.key
                        },
                        groupCampaigns = s.groupCampaigns,
                        isOptedIntoNotifications = s.isOptedIntoExtras,
                        isOptedIntoSummerOfExtras = soeCampaign != null,
                        isActivatedSpecial = s.isActivatedSummerOfExtras
                    )
                }
            }
            return ExtrasScreenUiState(achievementsState, extrasState)
        }
    }
}

/** The achievements section: loading, nothing earned, or the first achievements to show. */
sealed interface AchievementsUiState {
    object AchievementsLoading : AchievementsUiState
    object AchievementsEmpty : AchievementsUiState
    data class AchievementsReady(
        val achievements: List<Any>,
        val hasReadyAchievements: Boolean,
    ) : AchievementsUiState
}

/** The extras section: loading, no extras, or the extras with the opt-in flags. */
sealed interface ExtrasUiState {
    object ExtrasLoading : ExtrasUiState
    object EmptyValue : ExtrasUiState
    data class SettingsState(
        val extras: List<RewardsExtra>,
        val groupCampaigns: List<GroupCampaign>,
        val isOptedIntoNotifications: Boolean,
        val isOptedIntoSummerOfExtras: Boolean,
        val isActivatedSpecial: Boolean,
    ) : ExtrasUiState
}
