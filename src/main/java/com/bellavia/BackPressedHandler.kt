package com.bellavia

import androidx.activity.OnBackPressedCallback
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment

/**
 * The top-level home screen's back callback (kind 3). DestinationChangeListener enables it on
 * every tab but home, so back from another tab selects the home tab instead of leaving.
 */
class BackPressedHandler(val target: Any, val kind: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val fragment = target as TopLevelHomeFragment
        // Through the view model's tab selection, so the bottom bar's state, the navigation and
        // the tracking all follow as for a tapped tab.
        fragment.viewModel.selectTab(TabSelectedEvent(BottomNavTab.HOME, null))
    }
}
