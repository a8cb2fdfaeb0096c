/*
 * Lists the featured meals for one selected category and reports address and state-selection
 * problems as dialogs. Koin builds its view model with a FEATURED PcmCategory from the navigation
 * arguments and scopes it to this fragment. onViewCreated sets the progress from the category
 * position and then turns each pcmState list into meal rows. The analytics page name is rebuilt
 * from the selected category's text on each read, and the window takes only the bottom inset.
 */
package com.bellavia.ordering.ui.fragment.preconfigured

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.FeaturedFragmentArgs
import com.bellavia.ListAdapter
import com.bellavia.FragmentFeaturedBinding
import com.bellavia.ItemAdapter
import com.bellavia.MealScrollListener
import com.bellavia.PageInfo
import com.bellavia.DialogState
import com.bellavia.InputSanitizer
import com.bellavia.PCMViewType
import com.bellavia.PCMeal
import com.bellavia.PcmCategory
import com.bellavia.domain.enums.PcmType
import com.bellavia.applyInsets
import com.bellavia.applyListDefaults
import com.bellavia.configureRecyclerView
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FeaturedFragment : BaseViewBindingFragment<ListAdapter, FragmentFeaturedBinding>() {

    private val navArgs by navArgs<FeaturedFragmentArgs>()
    override val layoutId = R.layout.fragment_featured
    /**
     * Parameters are built only when Koin first creates the view model, so navArgs is read at that
     * moment.
     */
    override val viewModel: ListAdapter by viewModel {
        parametersOf(PcmCategory(PcmType.FEATURED, navArgs.selectedCategory))
    }

    companion object {
        const val initialIndex = 0
    }

    /**
     * Reads formState on each call. Example: text "Chef's Pick" becomes "chefs pick" before
     * InputSanitizer.sanitize, and the result follows "order" and "meal-builder", joined with
     * colons.
     */
    override val page: PageInfo
        get() {
            val text = viewModel.formState.value.selectedCategory.menuItem.text
            // Strip apostrophes and ampersands before building the page name
            val name = (text ?: "").replace("'", "").replace("&", "").lowercase()
            return PageInfo(pageName = (listOf("order", "meal-builder") + InputSanitizer.sanitize(name)).joinToString(":"))
        }

    /**
     * Created lazily with the view model and kept for the fragment's life, so a new view reuses
     * it.
     */
    private val adapter: ItemAdapter by lazy {
        ItemAdapter(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.rvMealSelector.apply {
            configureRecyclerView(
                layoutManager = LinearLayoutManager(context),
                disableAnimations = false,
                setHasFixedSize = false
            )
            applyListDefaults()
            // Removing the item animator makes list updates appear without change animations.
            itemAnimator = null

            this.adapter = this@FeaturedFragment.adapter
        }

        binding!!.rvMealSelector.addOnScrollListener(MealScrollListener(this, 4))

        FS.unmask(binding!!.root)

        // Sets the progress before any observer attaches, using the category's position from the
        // navigation arguments.
        viewModel.setProgress(pos = navArgs.selectedCategoryPosition)

        // The loaded meals go to the list, one featured-meal row each.
        viewModel.pcmState.observe(viewLifecycleOwner) { meals ->
            adapter.submitList((meals as List<*>?)?.map { PCMViewType(it as PCMeal) })
        }

        // Only the message of the emitted DialogState is kept and the buttons are replaced by one
        // OK with no action; any value that is not a DialogState fails the cast with
        // ClassCastException.
        viewModel.restrictedAddressFlow.observe(viewLifecycleOwner) {
            showDialog(DialogState(
                message = (it as DialogState).message,
                positiveButton = StringResourceHolder(R.string.ok),
                positiveAction = {}
            ))
        }

        // Handled like restrictedAddressFlow: the emitted DialogState's message is shown with one
        // OK button.
        viewModel.isStateSelection.observe(viewLifecycleOwner) {
            showDialog(DialogState(
                message = (it as DialogState).message,
                positiveButton = StringResourceHolder(R.string.ok),
                positiveAction = {}
            ))
        }

        viewModel.selectedMeal.observe(viewLifecycleOwner) { position ->
        }

        viewModel.isLifestyle.observe(viewLifecycleOwner) { isVisible ->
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
        // The top edge gets no status bar inset and only the bottom edge is padded.
        requireView().applyInsets {
            top = false
            bottom = true
        }
    }
}
