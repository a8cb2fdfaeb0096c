/*
 * Supplies, on each call, the value picked by mode: navigation destinations and actions,
 * CursorUtil cursors, UI state holders, Airship lookups or a fixed message string.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.urbanairship.Airship

/**
 * Returns the value selected by [mode]; some modes yield [Unit] or null.
 */
class DeferredValueFactory(val mode: Int) : () -> Any? {
    /**
     * The constructor modes build a new object on each call; any mode not listed, including
     * negatives and values above 28, falls through to CursorUtil.queryCursor().
     */
    override fun invoke(): Any? = when (mode) {
        // Modes 0 and 2 both target rewardsExchangeDetailFragment with addToBackStack set.
        0 -> NavigationDestination(R.id.rewardsExchangeDetailFragment, addToBackStack = true)
        1 -> ActionToRewardsHistory2(ToolbarType.TRANSPARENT_CLOSE)
        2 -> NavigationDestination(R.id.rewardsExchangeDetailFragment, addToBackStack = true)
        3 -> CursorUtil.emptyCursor()
        4 -> ActionById(R.id.action_to_rewards_exchange)
        5 -> CursorUtil.defaultCursor()
        6 -> ToRewardsStoreOnboardingAction(ToolbarType.TRANSPARENT_CLOSE)
        7 -> CursorUtil.createCursor()
        // Modes 8 and 10 to 12 return Unit, while 17 and 20 return null, so the two groups can be
        // told apart.
        8 -> Unit
        9 -> ItemAdapter(null, 7)
        10 -> Unit
        11 -> Unit
        12 -> Unit
        // Mode 13 builds an error state whose toast is a standard snackbar with the applied-to-bag
        // title and the rewards badge icon, no message and no check mark.
        13 -> FlowStateError(
            toastData = SnackBarData(
                type = SnackBarType.STANDARD,
                title = StringResourceHolder(R.string.rewards_exchange_toast_applied_to_bag, null, null, 28),
                message = null,
                iconUrl = null,
                iconResId = R.drawable.ic_rewards_badge,
                displayCheckMark = false,
                openAddedSnackBarController = null,
            ),
        )
        14 -> EmptyRewardsState()
        15 -> LoadingRewardsState()
        16 -> ErrorHolder(LinkedHashMap())
        17 -> null
        18 -> NavigationDestination(R.id.scanFabGiftCardFragment, true)
        19 -> DebugTriggerHolder(0)
        20 -> null
        21 -> BottomNavDestination(ToolbarType.NONE, BottomNavTab.HOME)
        22 -> ToolbarWithTitle(ToolbarType.TRANSPARENT_CLOSE, "")
        23 -> Airship.c()
        24 -> Airship.d()
        25 -> "Failed to parse actions"
        26 -> InputState()
        27 -> Shapes()
        28 -> Airship.b()
        else -> CursorUtil.queryCursor()
    }
}
