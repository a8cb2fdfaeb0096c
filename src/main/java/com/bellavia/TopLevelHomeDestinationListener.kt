package com.bellavia

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment

/**
 * The top-level home screen's destination listener (DestinationChangeListener's case for the
 * fragment, which that case now calls).
 */
class TopLevelHomeDestinationListener(val fragment: TopLevelHomeFragment, val kind: Int) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The back callback is disabled only on the home destination, letting the system
        // handle back there and intercepting it elsewhere.
        fragment.callback.isEnabled =
            destination.id != R.id.homeFragment
    }
}
