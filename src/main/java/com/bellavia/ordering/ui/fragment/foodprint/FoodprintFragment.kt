package com.bellavia.ordering.ui.fragment.foodprint

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.FoodprintViewModel
import com.bellavia.FragmentFoodprintBinding
import com.bellavia.HomeCardAdapter
import com.bellavia.PageInfo
import com.bellavia.ViewUtils2
import com.bellavia.ViewInsetsUtils
import com.bellavia.ViewUtils
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FoodprintFragment : BaseViewBindingFragment<FoodprintViewModel, FragmentFoodprintBinding>() {

    private val foodprintViewModel: FoodprintViewModel by viewModel()
    private val adapter by lazy { HomeCardAdapter() }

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

        // binding is only read after super.onViewCreated, which is where the base class is
        // expected to have inflated it; the !! fails fast if it is missing.
        val rvFoodprint = binding!!.rvFoodprint
        ViewUtils2.configureRecyclerView(
            rvFoodprint,
            LinearLayoutManager(rvFoodprint.context, LinearLayoutManager.VERTICAL, false),
            2,
            false,
            false
        )
        ViewUtils.setUpList(rvFoodprint)
        rvFoodprint.adapter = adapter

        // Any change in the scroll position of the container is reported as a "scroll"
        // interaction, so a single fling produces many calls.
        binding!!.scrollContainer.setOnScrollChangeListener { _, _, _, _, _ ->
            trackInteraction("scroll")
        }

        // Unmasks the whole screen for FullStory session capture.
        FS.unmask(binding!!.root)

        // each flow is collected while the fragment is resumed
        val homeCards = getViewModel().homeCards
        // Each flow gets its own coroutine because collect suspends until the flow completes;
        // collecting two flows in one block would leave the second unread.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                homeCards.collect {
                    adapter.setItems(it)
                }
            }
        }
        val title = getViewModel().title
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The title value is ignored; each emission only re-tracks the screen.
                title.collect {
                    trackScreen()
                }
            }
        }
        val foodprintOptimistic = getViewModel().foodprintOptimistic
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                foodprintOptimistic.collect {
                    // Changing the active item can affect every card, so the whole list is redrawn
                    // rather than one position.
                    adapter.activeItem = it
                    adapter.notifyDataSetChanged()
                }
            }
        }
        val shouldFinish = getViewModel().shouldFinish
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                shouldFinish.collect {
                    // Only a true value closes the screen; false is ignored.
                    if (it) finish(true)
                }
            }
        }
    }

    override fun setupWindow() {
        super.setupWindow()
        // Insets are returned unchanged, so they still reach child views.
        ViewInsetsUtils.listenToRootInsetChanges(requireView()) { _, insets -> insets }
    }

    override val viewModel: FoodprintViewModel get() = foodprintViewModel
}
