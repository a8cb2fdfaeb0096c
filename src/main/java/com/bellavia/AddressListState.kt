package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress

/**
 * The delivery tab's list of the user's delivery addresses: whether it is loading, the addresses,
 * and the country they are shown for.
 */
data class AddressListState(
    val addressListLoading: Boolean,
    val savedDeliveryAddressState: SavedDeliveryAddressState,
    val country: AppCountry,
) {
    val addresses: List<DeliveryAddress>
        get() = savedDeliveryAddressState.addresses
}
