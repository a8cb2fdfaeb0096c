/*
 * Navigation callback whose destination depends on which public constructor built it: item,
 * navigator, id gives mode 0 and a menu item destination, while item, id, navigator gives mode 1
 * and a nested group meal selector destination. invoke hands the builder and that destination to
 * NavigationHelper.navigate.
 */
package com.bellavia

import com.bellavia.domain.model.menu.TopLevelMenuItem

class NavigateToMenuItem private constructor(
    val mode: Int,
    val menuItem: TopLevelMenuItem,
    val navigationId: Int,
    val navigator: MenuItemDetailViewModel
) : Function1<NavigationBuilder, Unit> {
    constructor(
        menuItem: TopLevelMenuItem, navigationId: Int, navigator: MenuItemDetailViewModel
    ) : this(
        mode = 1, menuItem = menuItem, navigationId = navigationId, navigator = navigator
    )

    constructor(
        menuItem: TopLevelMenuItem, navigator: MenuItemDetailViewModel, navigationId: Int
    ) : this(
        mode = 0, menuItem = menuItem, navigationId = navigationId, navigator = navigator
    )

    override fun invoke(p: NavigationBuilder) {
        when (mode) {
            0 -> {
                NavigationHelper.navigate(
                    p,
                    NavigateToMenuItemDestination(menuItem, navigator, navigationId)
                )
            }

            else -> {
                NavigationHelper.navigate(
                    p, NestedGroupMealSelectorDestination(menuItem, navigationId, navigator)
                )
            }
        }
    }
}
