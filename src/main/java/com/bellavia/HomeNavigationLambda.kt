package com.bellavia

import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

/**
 * The home screen's navigation blocks (HomeFragmentAction), chosen by [kind]: 5 the home tab,
 * 6 find-a-restaurant for pickup, 19 the account screen, 29 find-a-restaurant to pick the store.
 */
class HomeNavigationLambda(val kind: Int) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        when (kind) {
            5 -> builder.navigateHome(BottomNavTab.HOME) { ToHomeDirections(ToolbarType.NONE, BottomNavTab.HOME) }
            6, 29 -> UpdateFulfilment(FulfilmentType.PICKUP, 1).invoke(builder)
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
