package com.bellavia

/**
 * The screens that are alive, in the order they were created (each adds itself on create and
 * removes itself on destroy). Their pages make the navigation stack a screen-view event reports.
 */
class FragmentRegistry {
    val screens: MutableList<PageAware> = ArrayList()

    fun currentScreen(): List<PageInfo> = screens.mapNotNull { it.page }
}
