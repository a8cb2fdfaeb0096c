package com.bellavia

import androidx.annotation.StringRes
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

/** One bottom navigation tab: its title and the tab it selects. */
data class TabItem(@StringRes val titleRes: Int, val navTab: BottomNavTab)

/** Builds one [TabItem]; BottomNavViewModel sets the title, then the tab through [configure]. */
class TabItemBuilder {
    @StringRes
    var titleRes: Int = 0
    lateinit var navTab: BottomNavTab

    fun configure(block: TabItemBuilder.() -> Unit) {
        block()
    }
}

/** Collects the tab items in display order. */
class TabListBuilder(initialCapacity: Int) {
    val items: MutableList<TabItem> = ArrayList(initialCapacity)
}

/** The bottom navigation's tabs, in display order. */
data class TabList(val items: List<TabItem>) {
    fun navTabs(): List<BottomNavTab> = items.map { it.navTab }
}

/**
 * The bottom navigation's state: the tabs, the selected one and its index (-1 when the tab is not
 * among them), and the order id (cleared once its rating prompt was checked) and launch source the
 * screen was opened with.
 */
data class TabState(
    val isLoading: Boolean,
    val tabs: TabList,
    val selectedIndex: Int,
    val selectedTab: BottomNavTab,
    val message: String?,
    val orderId: String?,
    val launchSource: String?
)
