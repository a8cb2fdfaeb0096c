package com.bellavia

import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.ordering.R

/**
 * The navigation blocks of the home hub's signed-in results (CartRefreshTask), chosen by [kind]:
 * 24 the Foodprint screen, 25 the points request (forgot to scan), 26 the (legacy) rewards
 * exchange, which opens when consolidated rewards is off.
 */
class HomeNavAction(val kind: Int) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        when (kind) {
            24 -> builder.navigateExternal { ActionOnlyNavDirections(R.id.action_to_foodprint) }
            25 -> builder.navigateExternal { ActionOnlyNavDirections(R.id.action_to_points_request) }
            26 -> builder.navigateExternal { ActionOnlyNavDirections(R.id.action_to_rewards_exchange) }
        }
        return Unit
    }
}

/** Back to the top-level home screen, so the next screen opens on top of it alone. */
fun clearBackStack(viewModel: BaseViewModel) {
    EventBus.post(viewModel, NumberedNavigation(21))
}

/** The rewards' bonus offers (my rewards), as the earn-offers link opens them. */
fun navigateToBonuses(viewModel: BaseViewModel) {
    EventBus.post(viewModel, NumberedNavigation(13))
}
