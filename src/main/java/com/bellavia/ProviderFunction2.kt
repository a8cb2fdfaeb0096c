/*
 * Zero-argument producer that turns a cart event into a navigation target chosen by kind. Kind 0
 * gives a toolbar destination for the card position, and 1 gives a nav action to a home route with
 * the extra's uuid and a rewards source. Any other kind gives reward details; a mismatched source
 * throws ClassCastException.
 */
package com.bellavia

import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateSource

class ProviderFunction2(
    val source: CartUpdate,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> ToolbarDestination(
            HowExtrasWork((source as ExtrasItemClicked).cardPosition),
            ToolbarType.NONE
        )

        1 -> {
            val clicked = source as ExtrasItemClicked
            CursorUtils.toNavAction(
            HomeRoute(
                (clicked.extraPoints as RewardsExtraCampaign).extra.uuid,
                clicked.cardPosition,
                ReadyToActivateSource.REWARDS
            ))
        }

        else -> CursorUtils.toDetailsAction(RewardDetails((source as RewardItemClicked).adapterPosition))
    }
}
