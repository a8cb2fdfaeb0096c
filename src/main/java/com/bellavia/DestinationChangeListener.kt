/*
 * Reacts to navigation destination changes for one of two owners, picked by kind. For kind 0 it
 * clears the developer activity's loading flag, hides the soft keyboard and sets the toolbar type
 * from the destination's arguments. For any other kind it passes the same change to a
 * TopLevelHomeDestinationListener built with the fragment and kind.
 */
package com.bellavia

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.activity.developer.compose.DeveloperV2Activity
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import androidx.navigation.NavDestination
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavController

/**
 * target must match kind: a DeveloperV2Activity when kind is 0 and a TopLevelHomeFragment
 * otherwise, or the casts below throw ClassCastException.
 */
class DestinationChangeListener(val target: Any, val kind: Int) : OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // kind 0 serves the developer activity, any other kind the top-level home fragment
        when (kind) {
            0 -> {
                val activity = target as DeveloperV2Activity
                activity.isLoading.value = false
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The token comes from the currently focused view and is null when nothing has
                // focus.
                imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
                val typeName = arguments?.getString("toolbarType").orEmpty()

                // Unknown or missing toolbar type names fall back to DEFAULT.
                val resolved = ToolbarType.entries.find { it.name == typeName } ?: ToolbarType.DEFAULT
                activity.toolbarTypeState.value = resolved
            }
            else -> {
                val fragment = target as TopLevelHomeFragment
                // A new delegate is built on every change, so it keeps no state between changes.
                TopLevelHomeDestinationListener(fragment, kind).onDestinationChanged(controller, destination, arguments)
            }
        }
    }
}
