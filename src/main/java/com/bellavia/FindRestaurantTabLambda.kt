/*
 * Runs one of two setup steps for a FindRestaurantTabFragment, chosen by kind. Kind 0 returns the
 * nav_graph_fac entry from the fragment's nav controller. Every other kind builds the tab pager
 * and observes the tabs view model through the view lifecycle owner.
 */
package com.bellavia

import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.bellavia.ordering.ui.fragment.fac.tabs.FindRestaurantTabFragment
import com.fullstory.FS
import androidx.lifecycle.map

class FindRestaurantTabLambda(private val fragment: FindRestaurantTabFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val i = FindRestaurantTabFragment.DEFAULT_INDEX
                FragmentNavigation.navController(fragment).getEntry(com.bellavia.ordering.R.id.nav_graph_fac)
            }
            else -> {
                fragment.isCollapsed = false
                val binding = fragment.binding as SegmentPagerBinding
                binding.segmentControl.setSegmentControlListener(TaggedWrapper(fragment, 17))
                var fragmentManager: FragmentManager = fragment.childFragmentManager
                var lifecycle = fragment.viewLifecycleOwner.lifecycle
                // The adapter is stored on the fragment before attachAdapter reads it back. It
                // uses the child fragment manager and the view lifecycle, so its pages follow the
                // fragment's view.
                fragment.adapter = PagerFragmentAdapter(fragmentManager, lifecycle, 1)
                val pager: ViewPager2 = (fragment.binding as SegmentPagerBinding).viewPager
                val adapter = fragment.adapter
                LifecycleFlowUtils.attachAdapter(pager, adapter, fragment.onStateListener, 10)
                // Each observer pairs one mapping of tabsState with one collector. They are
                // registered against viewLifecycleOwner, so delivery stops once the view is
                // destroyed.
                var mapped = fragment.tabsViewModel.tabsState.map(BsSuspendLambda(0))
                var lifecycleState1 = fragment.viewLifecycleOwner
                var collector = CollectEmitLambda(fragment, 0)
                mapped.observe(lifecycleState1, DialogContentObserver(collector, 1))
                mapped = fragment.tabsViewModel.tabsState.map(BsSuspendLambda(1))
                lifecycleState1 = fragment.viewLifecycleOwner
                collector = CollectEmitLambda(fragment, 1)
                mapped.observe(lifecycleState1, DialogContentObserver(collector, 1))
                var events = fragment.tabsViewModel.tabEvents
                lifecycleState1 = fragment.viewLifecycleOwner
                collector = CollectEmitLambda(fragment, 2)
                // tabEvents is observed directly, without a mapping, and goes to collector 2. The
                // third tabsState mapping goes to collector 3.
                events.observe(lifecycleState1, DialogContentObserver(collector, 1))
                mapped = fragment.tabsViewModel.tabsState.map(BsSuspendLambda(2))
                lifecycleState1 = fragment.viewLifecycleOwner
                collector = CollectEmitLambda(fragment, 3)
                mapped.observe(lifecycleState1, DialogContentObserver(collector, 1))
                val root = (fragment.binding as SegmentPagerBinding).root
                FS.unmask(root)
                Unit
            }
        }
    }
}
