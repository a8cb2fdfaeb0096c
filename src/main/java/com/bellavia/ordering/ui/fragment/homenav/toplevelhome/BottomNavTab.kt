/*
 * Ties each bottom tab to its label string and to the destination id that the top-level home
 * fragment uses as the start of its nested navigation graph.
 */
package com.bellavia.ordering.ui.fragment.homenav.toplevelhome

import com.bellavia.BottomNavMenuItem
import com.bellavia.ordering.R

enum class BottomNavTab(val menuItem: BottomNavMenuItem) {
    HOME(BottomNavMenuItem(R.string.home, R.id.homeFragment)),
    MENU(BottomNavMenuItem(R.string.menu, R.id.menuFragment)),
    REORDER(BottomNavMenuItem(R.string.reorder, R.id.viewAllOrdersFragment)),
    REWARDS(BottomNavMenuItem(R.string.rewards, R.id.quickRewardsHostFragment)),
    SCAN(BottomNavMenuItem(R.string.scan, R.id.scanFabFragment)),
}
