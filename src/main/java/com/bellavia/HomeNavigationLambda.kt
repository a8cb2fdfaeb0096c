package com.bellavia

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

/**
 * The home screen's navigation blocks (HomeFragmentAction), chosen by [kind]: 2 sign-in carrying
 * [bundle] (the result a signed-out customer resumes to after signing in, as CartRefreshTask sends
 * it: result_go_to_bonuses ...), 5 the home tab,
 * 6 find-a-restaurant for pickup, 19 the account screen, 29 find-a-restaurant for a reorder held
 * until a restaurant is chosen (its result comes back as "arg_from_reorder_from_home", which
 * HomeCartViewModel.onFragmentResult reads), as the home view model's reorder navigates.
 */
class HomeNavigationLambda(val kind: Int, val bundle: Bundle? = null) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        when (kind) {
            2 -> builder.navigateExternal {
                val signIn = ActionToSignIn(ToolbarType.TRANSPARENT_CLOSE, "")
                object : NavDirections {
                    override val actionId: Int = signIn.actionId
                    override val arguments: Bundle = signIn.arguments.apply { putParcelable("resultBundle", bundle) }
                }
            }
            5 -> builder.navigateHome(BottomNavTab.HOME) { ToHomeDirections(ToolbarType.NONE, BottomNavTab.HOME) }
            6 -> UpdateFulfilment(FulfilmentType.PICKUP, 1).invoke(builder)
            29 -> builder.navigateExternal { ActionToFindAChipotle(FulfilmentType.PICKUP, "arg_from_reorder_from_home", false) }
            19 -> builder.navigateExternal { ActionOnlyNavDirections(R.id.action_to_account) }
        }
        return Unit
    }
}

/** Whether the customer has a saved delivery address selected (the key the address screens write). */
fun hasSavedDeliveryAddress(preferences: PreferencesStore): Boolean =
    preferences.getValue("selected_saved_delivery_address").isNotEmpty()

/** Find-a-restaurant for delivery, where the delivery address is entered. */
fun openDeliveryAddressFlow(viewModel: BaseViewModel) {
    TabNavigation.navigateToFulfilment(viewModel, FulfilmentType.DELIVERY)
}

/** The rewards exchange, for a customer who is not signed in. */
fun openRewardsExchange(viewModel: BaseViewModel) {
    TabNavigation.navigateToLegacyRewards(viewModel)
}
