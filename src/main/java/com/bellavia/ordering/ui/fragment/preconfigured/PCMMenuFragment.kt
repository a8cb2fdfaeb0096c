package com.bellavia.ordering.ui.fragment.preconfigured

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.DialogContentObserver
import com.bellavia.FeaturedViewModel
import com.bellavia.InsetsSide
import com.bellavia.ItemAdapter
import com.bellavia.MealScrollListener
import com.bellavia.OrderSummaryBinding
import com.bellavia.PCMMenuFragmentArgs
import com.bellavia.Page
import com.bellavia.applyInsets
import com.bellavia.applyListDefaults
import com.bellavia.configureRecyclerView
import com.bellavia.sanitize
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class PCMMenuFragment : BaseViewBindingFragment<FeaturedViewModel, OrderSummaryBinding>() {

    private val navArgs by navArgs<PCMMenuFragmentArgs>()

    override val layoutId = R.layout.fragment_lifestyle
    /**
     * Scoped to the activity, so this screen shares one view model with other screens of that
     * activity; navArgs only take effect when it is first created.
     */
    override val viewModel: FeaturedViewModel by activityViewModel {
        parametersOf(navArgs)
    }

    companion object {
        const val initialIndex = 0
    }

    /**
     * Page name comes from the selected category text, with apostrophes and ampersands removed and
     * lowercased; null text yields an empty name.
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
            // Cleared after the defaults, so list updates never animate.
            itemAnimator = null
            this.adapter = this@PCMMenuFragment.adapter
        }

        // The 7 passed here differs from the 4 used on the featured screen.
        binding.rvMealSelector.addOnScrollListener(MealScrollListener(this, 7))

        FS.unmask(binding.root)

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
        // These observers ignore their values, so these flows change nothing on this screen.
        viewModel.nextVisibleFlow.observe(viewLifecycleOwner, DialogContentObserver { isVisible ->
        })
        viewModel.stepFlow.observe(viewLifecycleOwner, DialogContentObserver { step ->
        })
        viewModel.totalHintFlow.observe(viewLifecycleOwner, DialogContentObserver { position ->
        })

        viewModel.dateHintFlow.observe(viewLifecycleOwner, DialogContentObserver { text ->
        })

        viewModel.zipHintFlow.observe(viewLifecycleOwner, DialogContentObserver { text ->
        })
    }

    override fun setupWindow() {
        super.setupWindow()
        // Only the bottom navigation-bar inset is applied, keeping content above the navigation
        // bar.
        requireView().applyInsets {
            statusBars = InsetsSide(start = false, top = false, end = false, bottom = false)
            navigationBars = InsetsSide(start = false, top = false, end = false, bottom = true)
        }
    }
}
