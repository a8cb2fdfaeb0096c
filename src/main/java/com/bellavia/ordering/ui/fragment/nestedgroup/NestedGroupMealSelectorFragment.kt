/*
 * Shows the meals of a chosen category in a list and navigates when the view model asks it to. The
 * view model is built from the navigation arguments: the category, the restaurant and the delivery
 * flag. Sub-category items from the view model are wrapped as NestedGroupMenuItem and sent to the
 * adapter. Each event the view model emits is used directly as a navigation target.
 */
package com.bellavia.ordering.ui.fragment.nestedgroup

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.BaseRewardsViewHolder
import com.bellavia.ItemAdapter
import com.bellavia.NestedGroupMenuItem
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.ui.fragment.nestedgroup.NestedGroupMealSelectorViewModel
import com.bellavia.NestedGroupMealSelectorFragmentArgs
import com.bellavia.applyInsets
import com.bellavia.ViewUtils2
import com.bellavia.applyListDefaults
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NestedGroupMealSelectorFragment :
    BaseViewBindingFragment<NestedGroupMealSelectorViewModel, BaseRewardsViewHolder>() {

    private val args by navArgs<NestedGroupMealSelectorFragmentArgs>()
    /**
     * Koin passes the three arguments in this order as constructor parameters. The arguments are
     * read only when the view model is first accessed.
     */
    override val viewModel: NestedGroupMealSelectorViewModel by viewModel { parametersOf(args.selectedCategory, args.selectedRestaurant, args.isDelivery) }

    /**
     * Lazy, so the adapter and the view model it receives are created on first use in
     * onViewCreated, not while the fragment is constructed.
     */
    internal val mealAdapter =
        lazy { ItemAdapter(viewModel) }

    override val layoutId: Int
        get() = R.layout.fragment_nested_group_meal_selector

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!.rvMealSelector) {
            ViewUtils2.configureRecyclerView(this, LinearLayoutManager(context), View.OVER_SCROLL_NEVER, false, false)
            applyListDefaults()
            // A null animator turns off change animations when lists are resubmitted.
            itemAnimator = null
            adapter = mealAdapter.value
        }

        FS.unmask(binding!!.root)

        // Each item is cast to TopLevelMenuItem, so any other element type throws. A null list is
        // passed on as null.
        viewModel.subCategoryState.observe(viewLifecycleOwner) { items -> mealAdapter.value.submitList(items?.map { NestedGroupMenuItem(it as TopLevelMenuItem) }) }

        viewModel.events.observe(viewLifecycleOwner) { findNavController().navigate(it) }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun setupWindow() {
        super.setupWindow()

        // Applies insets to the root view with an empty configuration block.
        requireView().applyInsets { }
    }

}
