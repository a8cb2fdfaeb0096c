/*
 * Each entry wraps its supplier in a lambda that casts the result to NavDirections, so a supplier
 * giving another type throws ClassCastException when that lambda runs, not when the entry is
 * called.
 */
package com.bellavia

import androidx.navigation.NavDirections
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

/**
 * Static entry points to the navigation functions of NavigationExtensions.kt, under the names
 * the Java and function-object callers use; each supplier gives the direction to take.
 */
object NavigationHelper {
    @JvmStatic
    fun navigateExternal(builder: NavigationBuilder, direction: () -> Any?) =
        builder.navigateExternal { direction() as NavDirections }

    /**
     * navigate is navigateExternal under another name.
     */
    @JvmStatic
    fun navigate(builder: NavigationBuilder, direction: () -> Any?) = navigateExternal(builder, direction)

    @JvmStatic
    fun navigateFullScreenError(builder: NavigationBuilder, direction: () -> Any?) =
        builder.navigateFullScreenError { direction() as NavDirections }

    @JvmStatic
    fun navigateHome(builder: NavigationBuilder, tab: BottomNavTab, direction: () -> Any?) =
        builder.navigateHome(tab) { direction() as NavDirections }

    /**
     * navigateToTab, and addTabRoute below, only forward to navigateHome with the same tab and
     * supplier.
     */
    @JvmStatic
    fun navigateToTab(builder: NavigationBuilder, tab: BottomNavTab, direction: () -> Any?) =
        navigateHome(builder, tab, direction)

    @JvmStatic
    fun addTabRoute(builder: NavigationBuilder, tab: BottomNavTab, direction: () -> Any?) =
        navigateHome(builder, tab, direction)

    /**
     * navigateUp and popBackStack take no supplier and pass the builder straight to the extension
     * functions.
     */
    @JvmStatic
    fun navigateUp(builder: NavigationBuilder) = builder.navigateUp()

    @JvmStatic
    fun popBackStack(builder: NavigationBuilder) = builder.popBackStack()
}
