/*
 * Hosts a two-page pager with a segmented control above it for the find-restaurant tabs. Segment
 * taps turn the pager and push sheet states into the view model shared through the nav_graph_fac
 * entry, while page changes go to the callback built with this fragment. Window insets decide the
 * control's top margin at full height, and updateHeader applies a margin, the control's alpha and
 * the pager's offset together.
 */
package com.bellavia.ordering.ui.fragment.fac.tabs

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bellavia.AddressViewModel
import com.bellavia.ordering.ui.fragment.developer.empty.EmptyViewModel
import com.bellavia.FindRestaurantTabPageCallback as PageChangeDispatcher
import com.bellavia.PagerFragmentAdapter
import com.bellavia.SegmentControlListener
import com.bellavia.SegmentPagerBinding
import androidx.core.view.doOnLayout as doOnLayoutReady
import androidx.navigation.fragment.findNavController
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class FindRestaurantTabFragment : BaseViewBindingFragment<EmptyViewModel, SegmentPagerBinding>() {

    private val emptyViewModel: EmptyViewModel by viewModel()

    // Shared with the find-restaurant screen that holds the tabs (kept by the nav_graph_fac entry).
    val tabsViewModel: AddressViewModel by viewModel(ownerProducer = { findNavController().getBackStackEntry(R.id.nav_graph_fac) })

    /**
     * Built with the fragment rather than the view, so the same callback instance is registered on
     * the pager of each new view.
     */
    val pageChangeCallback: PageChangeDispatcher = PageChangeDispatcher(this, 3)

    lateinit var tabAdapter: PagerFragmentAdapter

    override val layoutId: Int get() = R.layout.fragment_find_restaurant_tabs

    override val viewModel: EmptyViewModel
        get() = emptyViewModel

    var collapsedSearchMargin: Int = 0
    var searchMargin: Int = 0
    var spacingXLarge: Int = 0
    var spacingStandard: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per fragment instance as pixels and truncated, so a dimension of 24.75 px
        // becomes 24.
        collapsedSearchMargin = resources.getDimension(R.dimen.restaurant_search_segment_margin_collapsed).toInt()
        spacingXLarge = resources.getDimension(R.dimen.spacing_xxxxx_large).toInt()
        spacingStandard = resources.getDimension(R.dimen.spacing_standard).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pickup and delivery lists as the pager's pages (PagerFragmentAdapter set 1), torn
        // down with this view.
        tabAdapter = PagerFragmentAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, 1)
        binding!!.viewPager.adapter = tabAdapter
        binding!!.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // A tapped segment turns the pager and expands the tabs' sheet (state 3); the right one
        // expands it only once a page has been selected.
        binding!!.segmentControl.setSegmentControlListener(object : SegmentControlListener {
            override fun onLeftSegmentSelected() {
                binding!!.viewPager.setCurrentItem(0)
                tabsViewModel.setSheetState(3)
            }

            override fun onRightSegmentSelected() {
                binding!!.viewPager.setCurrentItem(1)
                if (isCollapsed) tabsViewModel.setSheetState(3)
                isCollapsed = true
            }
        })
        // Recomputed on every insets dispatch: with 48 px of extra-large spacing and a 63 px
        // status bar, searchMargin becomes 111. The insets are returned as received, not consumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            searchMargin = spacingXLarge + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            insets
        }
        // Runs once the layout has a size; if no insets have reached the listener by then, the
        // header uses whatever searchMargin holds, 0 before the first dispatch.
        binding!!.constraintLayout.doOnLayoutReady {
            updateHeader(1f, searchMargin, spacingStandard)
        }
    }

    /**
     * Each layout params object is changed and then assigned back, because the assignment is what
     * makes the view request a new layout; changing the field alone would leave the old position
     * on screen.
     */
    fun updateHeader(alpha: Float, segmentTopMargin: Int, pagerTopMargin: Int) {
        binding!!.segmentControl.alpha = alpha
        val params = binding!!.segmentControl.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = segmentTopMargin
        binding!!.segmentControl.layoutParams = params
        val pagerParams = binding!!.viewPager.layoutParams as ConstraintLayout.LayoutParams
        pagerParams.topMargin = pagerTopMargin
        binding!!.viewPager.layoutParams = pagerParams
    }

    companion object {

        const val DEFAULT_INDEX: Int = 0

    }

    /**
     * Set only by the right segment's handler and never reset here, so once true it stays true for
     * this fragment instance, across recreated views.
     */
    var isCollapsed: Boolean = false

}
