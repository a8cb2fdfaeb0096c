/*
 * Hosts the home screen's vertical ViewPager2, filled from the pages in the activity-scoped
 * HomeNavViewModel and opened at page 1 the first time its view is made. Selected pages go to
 * VerticalPagerViewModel, while container clicks and each resume send Unit signals to
 * HomeNavViewModel. A set dirty flag triggers onPagerReset once scrolling settles.
 */
package com.bellavia.ordering.ui.fragment.homenav.vertical

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bellavia.FragmentHomeVerticalPagerBinding
import com.bellavia.VerticalPagerAdapter
import com.bellavia.bindClick
import com.bellavia.bindTabs
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.ui.fragment.homenav.HomeNavUiState
import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerticalPagerFragment :
    BaseViewBindingFragment<VerticalPagerViewModel, FragmentHomeVerticalPagerBinding>() {

    private val verticalViewModel by viewModel<VerticalPagerViewModel>()
    /**
     * Kept on the fragment, not the view, so recreating the view of the same instance skips the
     * jump to page 1.
     */
    private var firstLaunch = true

    var pagerAdapter : VerticalPagerAdapter? = null

    var dirty = false

    val homeNavViewModel by activityViewModel<HomeNavViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            this@VerticalPagerFragment.homeNavViewModel.run {

                // Pages are read once from the current state, and each view creation builds a
                // fresh adapter with that list.
                val initialState: HomeNavUiState = with(homeNavViewModel) { state.value }

                val adapter = VerticalPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
                adapter.items = initialState.pages

                viewPager.bindTabs(
                    adapter = adapter,
                    selector = { it },
                    pageChangeCallback = pageChangeCallback(),
                    tabConfigurator = { _,_ -> }
                )

                //save ref for future updates
                pagerAdapter = adapter

                //set the initial tab
                if (firstLaunch) {
                    firstLaunch = false
                    // Moves to index 1 without animation, matching the VerticalPagerViewModel's
                    // initial page.
                    viewPager.setCurrentItem(1, false)
                }
            }

            clVerticalContainer.bindClick {
                homeNavViewModel.homeVertScrollRequest.value = Unit
            }
        }
    }

    private fun pageChangeCallback(): ViewPager2.OnPageChangeCallback {
        return object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                verticalViewModel.setCurrentPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Nothing in this class sets dirty to true. Clearing it before onPagerReset makes
                // each setting yield a single reset at the next idle state.
                if (state == ViewPager2.SCROLL_STATE_IDLE && dirty) {
                    dirty = false
                    onPagerReset()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        homeNavViewModel.homeReset.value = Unit
    }

    override val layoutId: Int get() {
        return R.layout.fragment_home_vertical_pager
    }

    override val viewModel: VerticalPagerViewModel get() {
        return verticalViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter belongs to the destroyed view's lifecycle, so any later user of pagerAdapter
        // must handle null.
        pagerAdapter = null
    }

    override fun onPagerReset() {

    }

    companion object {
        const val START_INDEX = 0
    }
}
