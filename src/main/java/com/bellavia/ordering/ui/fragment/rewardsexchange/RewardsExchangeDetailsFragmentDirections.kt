package com.bellavia.ordering.ui.fragment.rewardsexchange

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.bellavia.ordering.R

/**
 * Where the rewards exchange details screen navigates. nav_graph_main holds neither the rewards
 * menu graph nor the PDV sheet, so these actions name ids no destination answers yet (the events
 * that take them are sent by nothing in this version).
 */
object RewardsExchangeDetailsFragmentDirections {
    private class Directions(override val actionId: Int, override val arguments: android.os.Bundle) : NavDirections

    /** The reward's menu, for the offer picked. */
    fun toRewardsMenuNavGraph(offerId: String, fromRewards: Boolean): NavDirections =
        Directions(R.id.action_to_rewards_menu_nav_graph, bundleOf("offerId" to offerId, "fromRewards" to fromRewards))

    /** The offer's product sheet: its image, disclaimer and point cost. */
    fun toPdvSheet(imageUrl: String?, disclaimer: String?, pointCost: Long): NavDirections =
        Directions(R.id.action_to_pdv_sheet, bundleOf("imageUrl" to imageUrl, "disclaimer" to disclaimer, "pointCost" to pointCost))
}
