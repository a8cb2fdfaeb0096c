/*
 * Shows a vertical list of foodprint cards and keeps it in step with FoodprintViewModel. Four
 * view-model flows are collected only while the view is resumed. Home cards fill the adapter, and
 * each title emission sends a screen-view event. The optimistic selection redraws the highlighted
 * row, and a true finish flag navigates up. Row taps go back into the view model through
 * selectFoodprint, so a selection reaches the adapter only by way of the foodprintOptimistic flow.
 * Scrolling the container sends an interaction event.
 */
package com.bellavia.ordering.ui.fragment.foodprint

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.FragmentFoodprintBinding
import com.bellavia.AddressItemListener
import com.bellavia.AnalyticsEvent4
import com.bellavia.AnalyticsProvider
import com.bellavia.AnalyticsTracker4
import com.bellavia.FoodprintValue
import com.bellavia.FragmentRegistry
import com.bellavia.HomeCardAdapter
import com.bellavia.PageInfo
import com.bellavia.ViewUtils2
import com.bellavia.ViewInsetsUtils
import com.bellavia.RecyclerViewUtils
import com.bellavia.ScreenViewEvent
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FoodprintFragment : BaseViewBindingFragment<FoodprintViewModel, FragmentFoodprintBinding>() {

    private val foodprintViewModel: FoodprintViewModel by viewModel()
    /**
     * Lazy, so the adapter and its row listener are built on first access in onViewCreated, not
     * when the fragment is constructed.
     */
    private val adapter by lazy { HomeCardAdapter(FoodprintRowListener()) }
    private val eventTracker: AnalyticsTracker4 by inject()
    private val fragmentRegistry: FragmentRegistry by inject()

    override val layoutId: Int get() = R.layout.fragment_foodprint

    /**
     * Track content pages
     */
    override val page: PageInfo get() {
        return PageInfo(pageName = "real-foodprint", siteSection = "content")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val rvFoodprint = binding!!.itemList
        ViewUtils2.configureRecyclerView(
            rvFoodprint,
            LinearLayoutManager(rvFoodprint.context, LinearLayoutManager.VERTICAL, false),
            2,
            false,
            false
        )
        RecyclerViewUtils.applyDefaults(rvFoodprint)
        rvFoodprint.adapter = adapter

        // Fires on every scroll offset change, so one scroll gesture can send many "scroll"
        // events.
        binding!!.scrollContainer.setOnScrollChangeListener { _, _, _, _, _ ->
            trackInteraction("scroll")
        }

        FS.unmask(binding!!.root)

        // each flow is collected while the fragment is resumed
        val homeCards = viewModel.homeCards
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // repeatOnLifecycle cancels this collection when the view drops below RESUMED and
                // starts it again on each resume; the three blocks below work the same way.
                homeCards.collect {
                    adapter.setItems(it)
                }
            }
        }
        val title = viewModel.title
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The emitted title is ignored; each emission only triggers a screen-view event.
                title.collect {
                    trackScreen()
                }
            }
        }
        val foodprintOptimistic = viewModel.foodprintOptimistic
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                foodprintOptimistic.collect {
                    // Only the adapter's selection field changes, so notifyDataSetChanged rebinds
                    // every row to move the highlight.
                    adapter.selectedItem = it
                    adapter.notifyDataSetChanged()
                }
            }
        }
        val shouldFinish = viewModel.shouldFinish
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                shouldFinish.collect {
                    // A false value is ignored; true closes the screen through navigateUp.
                    if (it) finish(true)
                }
            }
        }
    }

    override fun setupWindow() {
        super.setupWindow()
        // The listener hands the insets back unchanged.
        ViewInsetsUtils.listenToRootInsetChanges(requireView()) { _, insets -> insets }
    }

    /**
     * The base class reads viewModel, which resolves to the Koin-provided instance declared above.
     */
    override val viewModel: FoodprintViewModel get() = foodprintViewModel

    /** A tap on an impact row opens or closes its description. */
    private inner class FoodprintRowListener : AddressItemListener {
        override fun onItemClick(position: Int, item: Any?) {
            // A null item passes on as null; a non-null item of any other type makes the cast
            // throw.
            viewModel.selectFoodprint(item as FoodprintValue?)
        }
    }

    /** Sends a screen-view event for the screens now shown, as BaseFragment's onResume does. */
    private fun trackScreen() {
        // The event reports whatever fragmentRegistry.currentScreen() returns at the moment of the
        // call.
        eventTracker.track(ScreenViewEvent(fragmentRegistry.currentScreen()))
    }

    /** Sends an interaction of this screen, named by [interaction], to Adobe. */
    private fun trackInteraction(interaction: String) {
        eventTracker.track(AnalyticsEvent4(interaction, listOf(AnalyticsProvider.ADOBE)))
    }

    /** Closes the screen. */
    private fun finish(navigateUp: Boolean) {
        // True uses navigateUp and false uses popBackStack; in this fragment only the shouldFinish
        // flow calls it, always with true.
        if (navigateUp) findNavController().navigateUp() else findNavController().popBackStack()
    }
}
