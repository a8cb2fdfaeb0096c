/*
 * Draws the bottom navigation bar from navState on each composition. The tabs are copied into a
 * list, and the selected tab's lowercased name tags the bar for analytics next to a fixed section
 * tag. A tab callback kept in the composition forwards each tap to the fragment's view model as a
 * TabSelectedEvent.
 */
package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import com.fullstory.compose.fsAttribute
import java.util.Locale

/**
 * The top-level home screen's bottom bar content (ComposeContentLambda3 kind 7): the tabs of
 * [navState] with the selected one, a tab click selecting it on the fragment's view model.
 */
class BottomNavBarContent(val navState: TabState, val topLevelHomeFragment: TopLevelHomeFragment) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        // Bits 0-1 of changed are 2 when the caller marks the arguments unchanged; the body is
        // left out only then, and only while the composer allows skipping.
        if (((changed and 3) != 2 || !composer.skipping)) {
            val tabs = ArrayList(navState.tabs.navTabs())
            val tab = tabs[navState.selectedIndex] as BottomNavTab
            val sectionModifier = Modifier.fsAttribute("data-analytics-section", "bottom-nav")
            // A tab named MENU gives the attribute value "menu"; Locale.ROOT keeps that result the
            // same under any device locale.
            val tabName = tab.name.lowercase(Locale.ROOT)
            val buttonModifier = sectionModifier.then(Modifier.fsAttribute("data-analytics-button", tabName))
            val selectedIndex = navState.selectedIndex
            val fragmentChanged = composer.changedInstance(topLevelHomeFragment)
            var onTabSelected = composer.rememberedValue()
            // The callback is rebuilt on first composition or when a different fragment instance
            // arrives; otherwise BottomNavBar receives the same lambda.
            if (fragmentChanged || onTabSelected === Composer.Empty) {
                onTabSelected = { selected: BottomNavTab -> topLevelHomeFragment.viewModel.selectTab(TabSelectedEvent(selected, null)) }
                composer.updateRememberedValue(onTabSelected)
            }
            @Suppress("UNCHECKED_CAST")
            BottomNavBar(buttonModifier, selectedIndex, tabs, onTabSelected as (BottomNavTab) -> Unit, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
