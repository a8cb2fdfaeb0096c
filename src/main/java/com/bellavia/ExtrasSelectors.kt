package com.bellavia

import com.bellavia.ordering.ui.fragment.extras.ExtrasViewModel

/**
 * The values ordering's ExtrasViewModel derives from its [ExtrasState], one selector each; the
 * view model maps its state holder through them.
 */
object ExtrasSelectors {
    val extras: (ExtrasState) -> Any? = { it.extras }
    val layoutMode: (ExtrasState) -> Any? = { it.achievementsConfiguration }
    val achievements: (ExtrasState) -> Any? = { it.achievements }
    val pointsBalance: (ExtrasState) -> Any? = { it.earnedExtraPoints }
    val tierInfo: (ExtrasState) -> Any? = { it.hasReadyAchievements }
    val rewardsTitle: (ExtrasState) -> Any? = { it.isExtrasReadyToDisplay }
    val rewardsHeader: (ExtrasState) -> Any? = { it.isAchievementsLoading }
    val refreshing: (ExtrasState) -> Any? = { it.isLoading }
    val footerText: (ExtrasState) -> Any? = { it.hasAchievementsError }
    val infoText: (ExtrasState) -> Any? = { it.hasExtrasError }
    val loadingState: (ExtrasState) -> Any? = { it.isExtrasLoading }
}

/**
 * ExtrasViewModel's two state mappers, told apart by [kind]: 1 the celebration banner (the summer
 * of extras campaign, null without one), 0 the empty state (loaded, and neither extras nor group
 * campaigns).
 */
class ExtrasStateMapper(val viewModel: ExtrasViewModel, val kind: Int) : (ExtrasState) -> Any? {
    override fun invoke(state: ExtrasState): Any? = when (kind) {
        1 -> state.summerOfExtrasCampaign
        else -> !state.isExtrasLoading && state.extras.isEmpty() && state.groupCampaigns.isEmpty()
    }
}
