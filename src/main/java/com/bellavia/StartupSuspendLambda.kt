package com.bellavia

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.ToolbarType
import kotlinx.coroutines.flow.collectLatest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * caseIndex 0 collects the repository flow; any other value acts on the extra's call to action.
 */
class StartupSuspendLambda(val viewModel: RewardsExchangeViewModel, val caseIndex: Int) : KoinComponent {
    private val signedInCheck: ProfileCheckAction by inject()

    suspend fun run() {
        when (caseIndex) {
            0 -> {
                val flow = viewModel.repository.observe(Unit)
                // Each new app context goes into the screen's state.
                flow.collectLatest { outcome ->
                    if (outcome is ApiSuccess<*>) viewModel.stateHolder.update { it.copy(appContext = outcome.data as AppContext) }
                }
            }
            else -> {
                // Only the "GroupOrder" route starts a group order; every other route goes to
                // the menu tab. The cast throws if the state holds any other type.
                if ((viewModel.stateHolder.state.value as NavigationState).rewardsExtra.ctaDestination == "GroupOrder") {
                    // Starts a group order as the home hub does (HomeCartViewModel.createOrJoinGroupOrder):
                    // a signed-out customer signs in first, a signed-in one picks the restaurant.
                    val isSignedIn = signedInCheck(Unit).valueOrDefault(false)
                    if (!isSignedIn) {
                        EventBus.post(viewModel) { it.navigateExternal { ActionToSignIn(ToolbarType.TRANSPARENT_CLOSE, "arg_from_create_group_order_login") } }
                    } else {
                        EventBus.post(viewModel) { it.navigateExternal { ActionToFindAChipotle(FulfilmentType.PICKUP, "arg_from_create_group_order_fac", false) } }
                    }
                } else {
                    TabNavigation.navigateToBottomTab(viewModel, BottomNavTab.MENU)
                }
            }
        }
    }
}
