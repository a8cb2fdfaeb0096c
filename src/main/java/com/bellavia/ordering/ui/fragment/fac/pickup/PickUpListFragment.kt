package com.bellavia.ordering.ui.fragment.fac.pickup

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.AddressViewModel
import com.bellavia.RestaurantItem
import com.bellavia.ScanViewModel
import com.bellavia.ItemAdapter
import com.bellavia.SearchResult
import com.bellavia.PickUpListBinding
import com.bellavia.applyInsets
import com.bellavia.RecyclerViewUtils
import com.bellavia.disableChangeAnimations
import com.bellavia.domain.enums.SearchType
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickUpListFragment : BaseViewBindingFragment<ScanViewModel, PickUpListBinding>() {

    override val viewModel: ScanViewModel by viewModel()

    private val parentViewModel: AddressViewModel by viewModel(ownerProducer = { findNavController().getBackStackEntry(R.id.nav_graph_fac) })

    private val pickUpAdapter: ItemAdapter by lazy { ItemAdapter(viewModel) }

    override val layoutId: Int get() = R.layout.fragment_pick_up_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is held by the fragment, so it can outlive this view; only the
        // RecyclerView setup is redone here.
        binding!!.rvPickUpList.apply {
            RecyclerViewUtils.configure(this, LinearLayoutManager(context), View.OVER_SCROLL_NEVER, false, false)
            disableChangeAnimations()
            itemAnimator = null
            adapter = pickUpAdapter
            // Row taps go to the adapter's listener (the view model), which emits the tapped
            // restaurant on its event stream.
        }
        FS.unmask(binding!!.root)
        viewModel.filteredRestraunts.observe(viewLifecycleOwner) { items ->
            pickUpAdapter.submitList(items as List<*>?)
        }
        // Restaurant selection is owned by the parent; a tapped restaurant is handed to it.
        viewModel.event.observe(viewLifecycleOwner) { restaurant ->
            parentViewModel.onRestaurantSelected(restaurant as RestaurantItem)
        }
        // The parent runs the searches; each result list is shown here under the title its kind
        // gives (a typed query, a moved map area, or the user's surroundings).
        parentViewModel.searchState.observe(viewLifecycleOwner) { search ->
            val type = when {
                search.query.isNotEmpty() -> SearchType.GEO_CODE
                search.searchOrigin != null -> SearchType.THIS_AREA
                else -> SearchType.NEARBY
            }
            val result = SearchResult(search.listValue.filterIsInstance<RestaurantItem>(), type, search.query.ifEmpty { null })
            viewModel.ui.update { it.copy(searchResult = result) }
        }
    }

    override fun onDestroyView() {
        binding?.rvPickUpList?.adapter = null
        super.onDestroyView()
    }

    override fun setupWindow() {
        super.setupWindow()
        // Only the top inset is applied; the bottom is left to the host.
        requireView().applyInsets { top = true }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
