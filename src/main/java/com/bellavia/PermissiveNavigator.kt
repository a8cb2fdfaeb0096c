/*
 * Navigator that can only create destinations, each tagged with the navigator name permissive;
 * navigating or popping throws IllegalStateException.
 */
package com.bellavia

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

internal class PermissiveNavigator : Navigator<NavDestination>() {
    override fun createDestination(): NavDestination {
        return NavDestination("permissive")
    }

    override fun navigate(
        entry: NavDestination,
        args: Bundle?,
        options: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        // Every navigate request fails here and nothing goes on a back stack.
        throw IllegalStateException("navigate is not supported")
    }

    override fun popBackStack(): Boolean {
        throw IllegalStateException("popBackStack is not supported")
    }
}
