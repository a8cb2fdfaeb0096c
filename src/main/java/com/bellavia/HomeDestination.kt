package com.bellavia

import androidx.navigation.NavDirections
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

/**
 * A place under the home screen: the bottom tab to select and the direction to take there.
 */
data class HomeDestination(val tab: BottomNavTab, val navTarget: NavDirections)
