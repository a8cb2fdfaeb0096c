/*
 * Acts as a no-argument click callback whose behavior is fixed by the constructor that built it:
 * kind 0 posts an event to a quick-rewards view model, and kind 1 either navigates directly or
 * replaces the scan FAB screen's Compose content. The three argument fields are untyped, and
 * invoke casts them back according to kind, so each constructor's argument order must match its
 * branch.
 */
package com.bellavia

import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsFragment
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainFragment

/**
 * Click action shared by the quick-rewards screen (kind 0) and the scan FAB screen (kind 1).
 */
class FragmentLaunchAction : () -> Unit {
    /**
     * Only the constructors set this, to 0 or 1; invoke treats any value other than 0 as the scan
     * FAB case.
     */
    val kind: Int
    val argument1: Boolean
    val argument2: Any
    val argument3: Any

    constructor(argument1: Boolean, fragment: QuickRewardsFragment, item: QuickRewardItem) {
        kind = 0
        this.argument1 = argument1
        argument2 = fragment
        argument3 = item
    }

    constructor(argument1: Boolean, navigate: (ScanFabNavigation) -> Unit, fragment: ScanFabMainFragment) {
        kind = 1
        this.argument1 = argument1
        argument2 = navigate
        argument3 = fragment
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = argument2 as QuickRewardsFragment
                val item = argument3 as QuickRewardItem
                // True posts BoardClosedEvent and false posts RootLoadedEvent with the item's
                // position. Both are skipped when extras is null, and the cast throws if the state
                // is not NonPointsUiState.
                if (argument1) {
                    val viewModel = fragment.viewModel
                    val extras = (viewModel.uiState.value as NonPointsUiState).extras
                    if (extras != null) UiEventDispatcher.post(viewModel, BoardClosedEvent(extras, 2))
                } else {
                    val viewModel = fragment.viewModel
                    val index = item.position
                    val extras = (viewModel.uiState.value as NonPointsUiState).extras
                    if (extras != null) UiEventDispatcher.post(viewModel, RootLoadedEvent(extras, index, 2))
                }
            }
            else -> {
                val fragment = argument3 as ScanFabMainFragment
                @Suppress("UNCHECKED_CAST")
                val nav = argument2 as (ScanFabNavigation) -> Unit
                // True hands DIRECT to the navigation callback; false rebuilds the screen content
                // with the same fragment and callback.
                if (argument1) {
                    nav.invoke(ScanFabNavigation.DIRECT)
                } else {
                    fragment.setComposeContent(
                        composableLambdaInstance(-2037720008, true, ComposeLambdaDispatcher2(fragment, nav))
                    )
                }
            }
        }
    }
}
