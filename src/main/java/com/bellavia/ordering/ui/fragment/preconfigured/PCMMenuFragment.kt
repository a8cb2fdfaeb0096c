/*
 * Lists preconfigured meals for a PcmCategory whose type and category both come from the
 * navigation arguments, using the lifestyle layout. Unlike FeaturedFragment, its view model is
 * scoped to the activity, so other fragments in that activity share it along with its pcmState,
 * formState and dialog flows. onViewCreated wires the list, its scroll listener and the observers.
 * Each pcmState list becomes one row per PCMeal, address and state-selection problems show as
 * OK-only dialogs, and no progress is set here.
 */
package com.bellavia.ordering.ui.fragment.preconfigured

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.ListAdapter
import com.bellavia.ItemAdapter
import com.bellavia.MealScrollListener
import com.bellavia.OrderSummaryViewHolder
import com.bellavia.PcmMenuFragmentArgs
import com.bellavia.PageInfo
import com.bellavia.DialogState
import com.bellavia.InputSanitizer
import com.bellavia.PCMViewType
import com.bellavia.PCMeal
import com.bellavia.PcmCategory
import com.bellavia.applyInsets
import com.bellavia.applyListDefaults
import com.bellavia.configureRecyclerView
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class PCMMenuFragment : BaseViewBindingFragment<ListAdapter, OrderSummaryViewHolder>() {

    private val navArgs by navArgs<PcmMenuFragmentArgs>()

    override val layoutId = R.layout.fragment_lifestyle
    /**
     * Koin uses these parameters only when the activity holds no instance yet; an existing one
     * keeps its original PcmCategory even if this fragment's arguments differ.
     */
    override val viewModel: ListAdapter by activityViewModel {
        parametersOf(PcmCategory(navArgs.pcmType, navArgs.selectedCategory))
    }

    companion object {
        const val initialIndex = 0
    }

    /**
     * PageInfo name comes from the selected category text, with apostrophes and ampersands removed and
     * lowercased; null text yields an empty name.
     */
    override val page: PageInfo
        get() {
            // Example: text "Fish & Chips" becomes "fish  chips", with two spaces, before
            // sanitizing, and the page name then reads order:meal-builder: followed by the
            // sanitized text.
            val text = viewModel.formState.value.selectedCategory.menuItem.text
            // Strip apostrophes and ampersands before building the page name
            val name = (text ?: "").replace("'", "").replace("&", "").lowercase()
            return PageInfo(pageName = (listOf("order", "meal-builder") + InputSanitizer.sanitize(name)).joinToString(":"))
        }

    /**
     * Built on first use from the shared view model and reused if the view is re-created.
     */
    private val adapter: ItemAdapter by lazy {
        ItemAdapter(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.itemList.apply {
            configureRecyclerView(
                layoutManager = LinearLayoutManager(context),
                disableAnimations = false,
                setHasFixedSize = false
            )
            applyListDefaults()
            // With no item animator, submitted lists replace rows without change animations.
            itemAnimator = null
            this.adapter = this@PCMMenuFragment.adapter
        }

        binding!!.itemList.addOnScrollListener(MealScrollListener(this, 7))

        FS.unmask(binding!!.root)

        // The loaded meals go to the list, one featured-meal row each.
        viewModel.pcmState.observe(viewLifecycleOwner) { meals ->
            adapter.submitList((meals as List<*>?)?.map { PCMViewType(it as PCMeal) })
        }

        // Keeps only the message of the emitted DialogState, adding a single OK button with no
        // action; any value that is not a DialogState fails the cast.
        viewModel.restrictedAddressFlow.observe(viewLifecycleOwner) {
            showDialog(DialogState(
                message = (it as DialogState).message,
                positiveButton = StringResourceHolder(R.string.ok),
                positiveAction = {}
            ))
        }
        // Treated the same way as restrictedAddressFlow, showing the emitted message with one OK
        // button.
        viewModel.isStateSelection.observe(viewLifecycleOwner) {
            showDialog(DialogState(
                message = (it as DialogState).message,
                positiveButton = StringResourceHolder(R.string.ok),
                positiveAction = {}
            ))
        }
        viewModel.isLifestyle.observe(viewLifecycleOwner) { isVisible ->
        }
        viewModel.selectedMeal.observe(viewLifecycleOwner) { step ->
        }
        viewModel.summary.observe(viewLifecycleOwner) { position ->
        }

        viewModel.uiSummary.observe(viewLifecycleOwner) { text ->
        }

        viewModel.isDelivery.observe(viewLifecycleOwner) { text ->
        }
    }

    override fun setupWindow() {
        super.setupWindow()
        // The bottom edge takes the navigation bar inset and the top is left without the status
        // bar inset.
        requireView().applyInsets {
            top = false
            bottom = true
        }
    }
}
