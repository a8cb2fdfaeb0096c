/*
 * Five function objects, each holding a DeliveryListFragment, pass loading flags, list items,
 * saved-address state and a chosen address on to the fragment's progress view, adapter, view model
 * and shared view model.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.ordering.ui.fragment.fac.delivery.DeliveryListFragment

class DeliveryListFragmentCallback(
    val fragment: DeliveryListFragment
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        // The fragment's binding must be set when this is called, because !! throws otherwise.
        fragment.binding!!.pvDeliveryProgress.setProgressState(loading)
    }
}

class DeliveryListFragmentCallback1(
    val fragment: DeliveryListFragment
) : (List<*>) -> Unit {
    override fun invoke(items: List<*>) {
        (fragment.adapter).setItems(items)
    }
}

class DeliveryListFragmentCallback2(
    val fragment: DeliveryListFragment
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        with (fragment.viewModel) {
            // The current value must be an AddressListState or the cast throws, and copy changes
            // only addressListLoading while keeping every other field.
            addressState.value =
                (addressState.value as AddressListState).copy(addressListLoading = loading)
        }
    }
}

class DeliveryListFragmentCallback3(
    val fragment: DeliveryListFragment
) : (SavedDeliveryAddressState) -> Unit {
    override fun invoke(savedAddressState: SavedDeliveryAddressState) {
        with (fragment.viewModel) {
            // This uses the same replace-by-copy as the loading callback and swaps in only the
            // saved-address state.
            addressState.value =
                (addressState.value as AddressListState).copy(savedDeliveryAddressState = savedAddressState)
        }
    }
}

class DeliveryListFragmentCallback4(
    val fragment: DeliveryListFragment
) : (DeliveryAddress) -> Unit {
    override fun invoke(address: DeliveryAddress) {
        // The address goes to the shared view model first, and then the state's nav type is set to
        // QUICK_PICK; the state must be an ElectionState.
        fragment.sharedViewModel.value.onDeliveryAddressSelected(address)
        with (fragment.sharedViewModel.value) {
            state.value =
                (state.value as ElectionState).withNavType(AddressCardNavType.QUICK_PICK)
        }
    }
}
