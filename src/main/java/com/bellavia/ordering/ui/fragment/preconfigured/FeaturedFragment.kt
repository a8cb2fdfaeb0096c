package com.bellavia.ordering.ui.fragment.preconfigured

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.DialogContentObserver
import com.bellavia.FeaturedFragmentArgs
import com.bellavia.FeaturedViewModel
import com.bellavia.FragmentFeaturedBinding
import com.bellavia.InsetsSide
import com.bellavia.ItemAdapter
import com.bellavia.MealScrollListener
import com.bellavia.Page
import com.bellavia.applyInsets
import com.bellavia.applyListDefaults
import com.bellavia.configureRecyclerView
import com.bellavia.sanitize
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FeaturedFragment : BaseViewBindingFragment<FeaturedViewModel, FragmentFeaturedBinding>() {

    private val navArgs by navArgs<FeaturedFragmentArgs>()
    override val layoutId = R.layout.fragment_featured
    /**
     * navArgs are passed as Koin parameters, so the view model is built from this screen's
     * arguments.
     */
    override val viewModel: FeaturedViewModel by viewModel {
        parametersOf(navArgs)
    }

    companion object {
        const val initialIndex = 0
    }

    /**
     * Built on each read from the selected category's search text, so it follows the current
     * selection.
     */
    override val page: Page
        get() {
            val text = viewModel.state.value.selectedCategory.searchField.text
            // Strip apostrophes and ampersands before building the page name
            val name = (text ?: "").replace("'", "").replace("&", "").lowercase()
            return Page(listOf("order", "meal-builder"), name.sanitize())
        }

    private val adapter: ItemAdapter by lazy {
        ItemAdapter(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvMealSelector.apply {
            configureRecyclerView(
                layoutManager = LinearLayoutManager(context),
                disableAnimations = false,
                setHasFixedSize = false
            )
            applyListDefaults()
            // Set after applyListDefaults so item changes are never animated.
            itemAnimator = null

            this.adapter = this@FeaturedFragment.adapter
        }

        // The 4 passed here differs from the 7 used on the menu screen.
        binding.rvMealSelector.addOnScrollListener(MealScrollListener(this, 4))

        FS.unmask(binding.root)

        // Progress starts at the category position from the navigation arguments.
        viewModel.setProgress(pos = navArgs.selectedCategoryPosition)

        viewModel.errorFlow.observe(viewLifecycleOwner, DialogContentObserver {
            showDialogMessage(
                message = it.message,
                positiveButtonTitle = getString(R.string.ok),
                onPositiveButtonAction = {}
            )
        })

        viewModel.subtitleFlow.observe(viewLifecycleOwner, DialogContentObserver {
            showDialogMessage(
                message = it.message,
                positiveButtonTitle = getString(R.string.ok),
                onPositiveButtonAction = {}
            )
        })

        // These observers ignore their values, so these flows have no visible effect on this
        // screen.
        viewModel.stepFlow.observe(viewLifecycleOwner, DialogContentObserver { position ->
        })

        viewModel.nextVisibleFlow.observe(viewLifecycleOwner, DialogContentObserver { isVisible ->
        })

        viewModel.totalHintFlow.observe(viewLifecycleOwner, DialogContentObserver { position ->
        })

        viewModel.dateHintFlow.observe(viewLifecycleOwner, DialogContentObserver { text ->
        })

        viewModel.zipHintFlow.observe(viewLifecycleOwner, DialogContentObserver { text ->
        })
    }

    /**
     * Only the bottom navigation-bar inset is applied; status-bar insets are left to the layout.
     */
    override fun setupWindow() {
        super.setupWindow()
        requireView().applyInsets {
            statusBars = InsetsSide(start = false, top = false, end = false, bottom = false)
            navigationBars = InsetsSide(start = false, top = false, end = false, bottom = true)
        }
    }
}
