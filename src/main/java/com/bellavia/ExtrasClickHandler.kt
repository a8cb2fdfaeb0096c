package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.extras.ExtrasViewModel

/**
 * ExtrasViewModel's click listeners, told apart by [kind]: 1 an achievement opens its details, 0 an
 * extra opens its terms and conditions ("" when it has none).
 */
class ExtrasClickHandler(val viewModel: ExtrasViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            1 -> viewModel.navController.navigate(
                ActionToAchievementDetails(item as Achievement, ToolbarType.TRANSPARENT_CLOSE)
            )
            else -> {
                val extra = item as RewardsExtra
                viewModel.navController.navigate(
                    ActionToExtrasTermsAndConditions(ToolbarType.TRANSPARENT_CLOSE, extra.title, extra.terms ?: "")
                )
            }
        }
    }
}
