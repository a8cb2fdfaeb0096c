package com.bellavia.ordering.ui.fragment.fac.pickup

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.AddressViewModel
import com.bellavia.DialogContentObserver
import com.bellavia.FavoritesViewModel
import com.bellavia.ItemAdapter
import com.bellavia.ItemTouchListener
import com.bellavia.PickUpListBinding
import com.bellavia.applyInsets
import com.bellavia.configure
import com.bellavia.disableChangeAnimations
import androidx.lifecycle.map
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS

class PickUpListFragment : BaseViewBindingFragment<FavoritesViewModel, PickUpListBinding>() {

    override val viewModel: FavoritesViewModel by viewModel()

    private val parentViewModel: AddressViewModel by hostViewModel()

    private val pickUpAdapter: ItemAdapter by lazy { parentViewModel.pickupAdapter }

    override val layoutId: Int get() = R.layout.fragment_pick_up_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter belongs to the host AddressViewModel, so it can outlive this view; only the
        // RecyclerView setup is redone here.
        binding.rvPickUpList.apply {
            configure(LinearLayoutManager(context), View.OVER_SCROLL_NEVER, false, false)
            disableChangeAnimations()
            itemAnimator = null
            adapter = pickUpAdapter
            // Taps report an adapter position, and the view model maps it to the pick-up item, so
            // positions must match the submitted list.
            m(ItemTouchListener(this) { position ->
                viewModel.onPickUpItemSelected(position)
            })
        }
        FS.unmask(binding.root)
        viewModel.state.observe(viewLifecycleOwner, DialogContentObserver { items ->
            pickUpAdapter.submitList(items)
        })
        viewModel.action.observe(viewLifecycleOwner, DialogContentObserver { directions ->
            findNavController().navigate(directions)
        })
        // Subscription changes redraw every row in place rather than submitting a new list.
        viewModel.subscribe.observe(viewLifecycleOwner, DialogContentObserver {
            pickUpAdapter.notifyDataSetChanged()
        })
        // Restaurant selection is owned by the parent; this forwards each change so this list
        // follows it.
        parentViewModel.state.map { state -> state.selectedRestaurant }.observe(viewLifecycleOwner) { restaurant ->
            viewModel.onRestaurantSelected(restaurant)
        }
        // Only whether a subscription exists matters here; a null value means not subscribed.
        parentViewModel.subscribe.map { subscribed -> subscribed != null }.observe(viewLifecycleOwner) { isSubscribed ->
            viewModel.onSubscriptionChanged(isSubscribed)
        }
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
