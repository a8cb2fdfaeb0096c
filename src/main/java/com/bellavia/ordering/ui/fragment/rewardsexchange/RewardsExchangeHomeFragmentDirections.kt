package com.bellavia.ordering.ui.fragment.rewardsexchange

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType

/** Where the rewards exchange home screen navigates (actions of nav_graph_main). */
object RewardsExchangeHomeFragmentDirections {
    private class Directions(override val actionId: Int, override val arguments: android.os.Bundle) : NavDirections

    /** The offer's details screen, with the home screen's origin flags passed on. */
    fun toRewardsExchangeDetailsFragment(
        selectedOffer: RewardsExchangeOffers?,
        selectedOfferId: String?,
        isFromAccount: Boolean,
        fromBottomNav: Boolean
    ): NavDirections = Directions(
        R.id.action_to_details,
        bundleOf(
            "selectedOfferId" to selectedOfferId,
            "selectedOffer" to selectedOffer,
            "isFromAccount" to isFromAccount,
            "isFromBag" to false,
            "fromScanFab" to false,
            "fromBottomNav" to fromBottomNav,
            "toolbarType" to ToolbarType.TRANSPARENT_CLOSE
        )
    )

    /** The checkout graph; the checkout screen takes no boolean arguments, so the flags are not passed on. */
    @Suppress("UNUSED_PARAMETER")
    fun toCheckoutNavGraph(fromRewards: Boolean, clearBag: Boolean): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_checkout)

    /** The bag screen. */
    fun toCart(): NavDirections = ActionOnlyNavDirections(R.id.bagFragment)

    /** The loyalty programme's enrolment flow: the rewards store onboarding. */
    fun toPunchhFlow(): NavDirections = ActionOnlyNavDirections(R.id.action_to_rewards_store_onboarding)
}
