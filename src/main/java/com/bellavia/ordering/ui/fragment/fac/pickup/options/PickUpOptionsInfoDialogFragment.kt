/*
 * Shows a dialog listing pickup options for a restaurant; the list and the request to close both
 * come from a view model shared with the parent fragment. That view model is created with the
 * restaurant status from the navigation arguments, and each view builds a fresh adapter, shows
 * every options list the view model publishes, and dismisses the dialog when the view model asks.
 */
package com.bellavia.ordering.ui.fragment.fac.pickup.options

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.BaseViewModel
import com.bellavia.ItemAdapter
import com.bellavia.PickUpOptionsInfoBinding
import com.bellavia.PickUpOptionsInfoDialogFragmentArgs
import com.bellavia.ordering.ui.fragment.fac.pickup.options.PickUpOptionsInfoViewModel
import com.bellavia.RecyclerViewUtils
import com.bellavia.disableChangeAnimations
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewDataBindingDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PickUpOptionsInfoDialogFragment : BaseViewDataBindingDialogFragment<PickUpOptionsInfoViewModel, PickUpOptionsInfoBinding>() {

    private val args: PickUpOptionsInfoDialogFragmentArgs by navArgs()

    /**
     * Scoped to the parent fragment, so the parent and this dialog see the same instance; the
     * restaurant status argument only takes effect if no instance exists yet in the parent's
     * store.
     */
    private val pickUpOptionsViewModel: PickUpOptionsInfoViewModel by viewModel(
            ownerProducer = { requireParentFragment() },
            parameters = { parametersOf(args.restaurantStatus) }
    )

    var adapter: ItemAdapter? = null

    override val layoutId: Int get() = R.layout.fragment_pick_up_options_info_dialog

    override fun getViewModel(): BaseViewModel = pickUpOptionsViewModel

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ItemAdapter(null, 3)
        binding.rvOptions.apply {
            RecyclerViewUtils.configure(this, LinearLayoutManager(context), View.OVER_SCROLL_NEVER, false, false)
            disableChangeAnimations()
            itemAnimator = null
            adapter = this@PickUpOptionsInfoDialogFragment.adapter
        }
        pickUpOptionsViewModel.optionsState.observe(viewLifecycleOwner) { options ->
            adapter?.submitList(options)
        }
        pickUpOptionsViewModel.dismissRequests.observe(viewLifecycleOwner) {
            // dismissAllowingStateLoss still closes the dialog if a request arrives after the
            // fragment's state has been saved, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    override val isDismissable: Boolean = true

    override val initialSize: Pair<Int, Int>?
        get() = null

}
