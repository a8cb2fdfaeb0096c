package com.bellavia

import androidx.activity.OnBackPressedCallback
import androidx.navigation.navOptions
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment

/**
 * The top-level home screen's back callback (kind 3). DestinationChangeListener enables it on
 * every tab but home, so back from another tab returns to the home tab instead of leaving.
 */
class BackPressedHandler(val target: Any, val kind: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val fragment = target as TopLevelHomeFragment
        val navController = fragment.navController
        // Same options as a tab switch (TopLevelNavLambda 3): single top, back to the graph's
        // start, keeping the tabs' saved state.
        navController.navigate(R.id.homeFragment, null, navOptions {
            launchSingleTop = true
            restoreState = true
            popUpTo(navController.graph.startDestinationId) { saveState = true }
        })
    }
}
