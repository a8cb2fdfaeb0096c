package com.bellavia.ordering.ui.fragment.fac.delivery

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.AbstractDeliveryProgressBinding
import com.bellavia.AddressViewModel
import com.bellavia.DeliveryAddressViewModel
import com.bellavia.DeliveryAddressWrapper
import com.bellavia.DeliveryListFragmentCallback
import com.bellavia.DeliveryListFragmentCallback1
import com.bellavia.DeliveryListFragmentCallback2
import com.bellavia.DeliveryListFragmentCallback3
import com.bellavia.DeliveryListFragmentCallback4
import com.bellavia.DeliveryListProviderLambda
import com.bellavia.DeliveryViewType
import com.bellavia.ItemAdapter
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The find-a-restaurant screen's delivery tab (PagerFragmentAdapter pageType 1, page 1): the
 * user's saved delivery addresses. Its own DeliveryAddressViewModel holds the list; the screen's
 * AddressViewModel, kept by the nav_graph_fac back-stack entry, supplies the saved addresses and
 * takes the address the user picks.
 */
class DeliveryListFragment : BaseViewBindingFragment<DeliveryAddressViewModel, AbstractDeliveryProgressBinding>() {

    override val viewModel: DeliveryAddressViewModel by viewModel()

    /** The find-a-restaurant screen's view model, shared through the nav_graph_fac entry. */
    val sharedViewModel: Lazy<AddressViewModel> = viewModel(
        ownerProducer = { DeliveryListProviderLambda(this, 0).invoke() as ViewModelStoreOwner }
    )

    /** The address rows; a row's clicks go to the list view model. */
    val adapter: ItemAdapter by lazy { ItemAdapter(viewModel) }

    override val layoutId: Int get() = R.layout.fragment_delivery_list

    /** The owner the tab's shared view model is kept by (the nav_graph_fac entry). */
    fun getOwner(): ViewModelStoreOwner = DeliveryListProviderLambda(this, 0).invoke() as ViewModelStoreOwner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter

        val owner = viewLifecycleOwner
        viewModel.addressState.map { it.addressListLoading }.observe(owner) { DeliveryListFragmentCallback(this).invoke(it) }
        viewModel.addressList.observe(owner) { addresses ->
            val country = viewModel.addressState.value.country
            DeliveryListFragmentCallback1(this).invoke(addresses.map { DeliveryViewType(DeliveryAddressWrapper(it, country)) })
        }
        sharedViewModel.value.isDeliveryAddressProgress.observe(owner) { DeliveryListFragmentCallback2(this).invoke(it) }
        sharedViewModel.value.savedDeliveryAddress.observe(owner) { DeliveryListFragmentCallback3(this).invoke(it) }
        viewModel.selectedAddressEvent.observe(owner) { DeliveryListFragmentCallback4(this).invoke(it) }
    }

    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
