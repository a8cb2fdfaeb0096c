package com.bellavia

/**
 * Navigation analytics events the home screen sends. MENU_SELECTED: the menu tab was chosen from the
 * home screen, sent as the menu tab's bottom navigation event (page "order:menu", as
 * TabSelectionTracker sends it for a tap on that tab).
 */
object NavigationEvents {
    val MENU_SELECTED = BottomNavEvent("menu", "order:menu", true)
}
