package com.bellavia

import androidx.viewpager2.widget.ViewPager2
import com.bellavia.ordering.ui.fragment.fac.tabs.FindRestaurantTabFragment

/**
 * The find-restaurant pickup/delivery pager's page callback (PageChangeDispatcher kind 3's body;
 * the tab fragment builds this class): a selected page becomes the tabs view model's selected tab.
 */
class FindRestaurantTabPageCallback(
    val target: Any,
    val kind: Int,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val fragment = target as FindRestaurantTabFragment
        if (position == 0) {
            // Segment 0 is only reselected when isCollapsed was already true; the line
            // after the branches sets it to true on every selection.
            if (fragment.isCollapsed) {
                val binding = fragment.binding as SegmentPagerBinding
                val segControl = binding.segmentControl
                segControl.selectLeft(true)
            }
            val vm = fragment.tabsViewModel
            val state = vm.state
            val st = state.getValue()
            state.setValue(st.copy(tabState = st.tabState.copy(selectedTab = 0)))
            vm.onTabChanged()
        } else if (position == 1) {
            val vm = fragment.tabsViewModel
            val state = vm.state
            val st = state.getValue()
            state.setValue(st.copy(tabState = st.tabState.copy(selectedTab = 1)))
            vm.onTabChanged()
        }
        fragment.isCollapsed = true
    }
}
