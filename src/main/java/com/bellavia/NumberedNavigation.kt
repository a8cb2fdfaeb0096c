package com.bellavia

import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

/**
 * The navigation block that OrderActions' navigateToN functions post, chosen by [kind]: 6 account,
 * 7 the extras about dialog, 8 the consolidated rewards exchange, 9 the (legacy) rewards exchange,
 * 10 the points request (forgot to scan), 11 sign in, 12 sign up (join), 13 my rewards (offers),
 * 17 back (pop), 18 home, 20 back (up), 21 back to the top-level home screen.
 */
class NumberedNavigation(val kind: Int) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        when (kind) {
            6 -> builder.navigateExternal { ActionOnlyNavDirections(R.id.action_to_account) }
            7 -> builder.navigateExternal { ActionOnlyNavDirections(R.id.action_to_extras_about_dialog) }
            8 -> builder.navigateExternal { ConsolidatedRewardsExchangeAction(ToolbarType.TRANSPARENT_UP) }
            9 -> builder.navigateExternal { ActionOnlyNavDirections(R.id.action_to_rewards_exchange) }
            10 -> builder.navigateExternal { ActionOnlyNavDirections(R.id.action_to_points_request) }
            11 -> builder.navigateExternal { ActionToSignIn(ToolbarType.TRANSPARENT_CLOSE, "") }
            12 -> builder.navigateExternal { ActionToSignUp(ToolbarType.TRANSPARENT_CLOSE, false, false, "", null) }
            13 -> builder.navigateExternal { ActionToMyRewards(ToolbarType.TRANSPARENT_UP) }
            17 -> builder.popBackStack()
            18 -> builder.navigateHome(BottomNavTab.HOME) { ToHomeDirections(ToolbarType.NONE, BottomNavTab.HOME) }
            20 -> builder.navigateUp()
            21 -> builder.navigateBackTo { PopBackStackToDestination(R.id.topLevelHomeFragment, false) }
        }
        return Unit
    }
}
