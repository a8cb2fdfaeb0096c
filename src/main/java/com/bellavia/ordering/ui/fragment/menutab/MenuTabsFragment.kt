/*
 * Hosts a view pager of tab fragments whose tab list comes from MenuTabsViewModel.switchTabs, and
 * reports each page selection back to that view model. Alerts and progress from the view model are
 * relayed through the activity-scoped HomeNavViewModel, and navigation requests go to the parent.
 * The nav view model in turn drives this screen. Its search state jumps the pager to the last or
 * first page, and its tabs state is fed into the view model. The tabs state is saved and restored
 * as a MenuTabsState parcelable under the view model's stateKey.
 */
package com.bellavia.ordering.ui.fragment.menutab

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.updatePadding
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import databinding.MenuTabsBinding
import event.EventObserver
import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel
import insets.ViewInsets
import insets.valueFromDipToPx
import menutabs.MenuTabsViewModel
import menutabs.TabsAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewpager.ViewPagerExtensions

/**
 * MenuTabsFragment allows for the basic functionality of the
 * tabslayout, i.e. viewpager with tab fragments attached.
 */
class MenuTabsFragment : BaseViewBindingFragment<MenuTabsViewModel, MenuTabsBinding>() {

    /**
     * Held only while the view exists and cleared in onDestroyView, so the adapter does not
     * outlive the view it was built for.
     */
    private var pagerAdapter: TabsAdapter? = null

    override val viewModel: MenuTabsViewModel by viewModel()
    override val layoutId: Int = R.layout.fragment_menu_tabs
    private val navViewModel: HomeNavViewModel by activityViewModel()

    override fun onDestroyView() {
        super.onDestroyView()
        pagerAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabHeight = resources.getDimensionPixelSize(R.dimen.menu_tab_items_height)
        val changeAnimationDuration = resources.getDimensionPixelSize(R.dimen.menu_tab_items_change_animator_duration)

        val lifecycle = viewLifecycleOwner.lifecycle
        // Built with the view's lifecycle, not the fragment's, so each recreated view gets a fresh
        // adapter.
        val adapter = TabsAdapter(childFragmentManager, lifecycle)
        val pager = binding!!.vpPager

        ViewPagerExtensions.setup(pager, adapter, {}, onPageSelected = { position ->
            viewModel.onPageSelected(position)
        })

        pagerAdapter = adapter

        viewModel.switchTabs.observe(viewLifecycleOwner) { menuTypes ->
            pagerAdapter?.setTabs(menuTypes)
        }
        viewModel.activeView.observe(viewLifecycleOwner) { }
        viewModel.alertEvent.observe(viewLifecycleOwner) {
            navViewModel.alert.j(it)
        }
        viewModel.progress.observe(viewLifecycleOwner) {
            navViewModel.alert.j(it)
        }
        viewModel.navigateFromTabs.observe(viewLifecycleOwner) {
            navigateFromParent(it)
        }

        navViewModel.searchState.observe(viewLifecycleOwner, EventObserver {
            // When search is true the pager smooth-scrolls to the last page, otherwise to the
            // first. For example, with 4 tabs, true selects index 3 and false selects index 0.
            binding!!.vpPager.setCurrentItem(if (it) pagerAdapter!!.itemCount - 1 else 0, true)
        })

        // Forwards every tabs state from the shared nav view model into this screen's view model.
        navViewModel.tabsState.observe(viewLifecycleOwner) { viewModel.onStateReceived(it) }
    }

    override fun applyInsets() {
        super.applyInsets()

        ViewInsets.doOnApplyInsets(requireView()) {
            // Adds a fixed 4dp bottom padding, converted to pixels, each time insets are applied.
            updatePadding(bottom = 4.valueFromDipToPx())
        }
    }

    override fun saveState(outState: Bundle) {
        val tabsState = viewModel.getState()
        outState.putParcelable(
            viewModel.stateKey,
            tabsState
        )
    }

    override fun restoreState(savedInstanceState: Bundle) {
        // BundleCompat reads the parcelable by class across API levels; a missing entry gives
        // null, and the current state is then left unchanged.
        val state = BundleCompat.getParcelable(savedInstanceState, viewModel.stateKey, MenuTabsState::class.java)
        if (state != null)
            viewModel.setState(state)
    }
}
