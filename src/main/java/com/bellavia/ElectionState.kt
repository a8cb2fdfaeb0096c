package com.bellavia

import android.location.Address
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.google.android.gms.maps.model.LatLng

/**
 * The find-restaurant screen's state in AddressViewModel (the restaurant or delivery address being
 * elected). Immutable: every with, show, hide and clear method returns a changed copy.
 *
 * [userInfoState] is the geocoded address offered for delivery (the potential-delivery card),
 * [potentialDelivery] the delivery address whose card is open, [peekSavedDeliveryAddressState] that
 * card's content, and [peekRestaurant] the restaurant whose card is open.
 */
data class ElectionState(
    val isLoading: Boolean,
    val source: String,
    val searchState: FindRestaurantSearchState,
    val tabState: FindRestaurantTabState,
    val locationState: UserLocationState,
    val displayCard: DisplayCard,
    val userInfoState: AddressResult?,
    val isDeliveryAddressProgress: Boolean,
    val savedDeliveryAddress: SavedDeliveryAddressState,
    val peekSavedDeliveryAddressState: DeliveryAddressState,
    val peekRestaurant: RestaurantItem?,
    val potentialDelivery: DeliveryAddress?,
    val groupOrderParticipantInfoState: GroupOrderParticipantInfoState,
    val showBorderShopperPricing: Boolean,
    val isLocateMeEnabled: Boolean = true,
    val selectedPin: TagMetaData? = null,
) {
    fun showLoading(): ElectionState = copy(isLoading = true)

    fun hideLoading(): ElectionState = copy(isLoading = false)

    fun withDeliveryLoading(loading: Boolean): ElectionState =
        copy(peekSavedDeliveryAddressState = peekSavedDeliveryAddressState.copy(isLoading = loading))

    /**
     * Opens the delivery card for [address] (a null address keeps the current card); [available]
     * false greys its button out and shows [error].
     */
    fun withPotentialDelivery(
        address: DeliveryAddress?,
        available: Boolean = true,
        error: StringResourceHolder? = null,
    ): ElectionState = copy(
        displayCard = if (address != null) DisplayCard.DELIVERY_DETAILS else displayCard,
        potentialDelivery = address,
        peekSavedDeliveryAddressState = peekSavedDeliveryAddressState.copy(
            address = address,
            isEnabled = available,
            errorMessage = error,
        ),
    )

    /** A null restaurant keeps the current card; closeCard hides it. */
    fun withPeekRestaurant(restaurantItem: RestaurantItem?): ElectionState = copy(
        displayCard = if (restaurantItem != null) DisplayCard.RESTAURANT_DETAILS else displayCard,
        peekRestaurant = restaurantItem,
    )

    fun withPeekDeliveryAddress(address: AddressResult?): ElectionState = copy(
        displayCard = if (address != null) DisplayCard.POTENTIAL_DELIVERY else displayCard,
        userInfoState = address,
    )

    /**
     * Offers a geocoded [address] for delivery: both cases show the potential-delivery card, only
     * the icon and the two texts differ.
     */
    fun withGeocodedAddress(address: Address, deliveryType: DeliveryType2): ElectionState =
        when (deliveryType) {
            DeliveryType2.AVAILABLE -> withPeekDeliveryAddress(
                AddressResult(
                    address,
                    ImageResourceHolder(R.drawable.ic_delivery_car_gold),
                    deliveryType,
                    StringResourceHolder(R.string.confirm_address_details),
                    StringResourceHolder(R.string.you_re_in_luck_we_can_deliver),
                )
            )
            DeliveryType2.UNAVAILABLE -> withPeekDeliveryAddress(
                AddressResult(
                    address,
                    ImageResourceHolder(R.drawable.ic_delivery_sad_cado),
                    deliveryType,
                    StringResourceHolder(R.string.try_another_address),
                    StringResourceHolder(R.string.sorry_we_cant_deliver),
                )
            )
        }

    fun withLocateMeEnabled(enabled: Boolean): ElectionState = copy(isLocateMeEnabled = enabled)

    fun withNavType(navType: AddressCardNavType): ElectionState =
        copy(tabState = tabState.copy(addressCardNavType = navType))

    fun withSelectedPin(pin: TagMetaData?): ElectionState = copy(selectedPin = pin)

    fun withSearchCenter(center: LatLng?): ElectionState =
        copy(searchState = searchState.copy(searchOrigin = center))

    fun withQuery(query: String): ElectionState = copy(searchState = searchState.copy(query = query))

    /** The list replaces the whole saved-address state. */
    fun withDeliveryAddresses(addresses: List<DeliveryAddress>, includesSaved: Boolean): ElectionState =
        copy(savedDeliveryAddress = SavedDeliveryAddressState(addresses, includesSaved))

    fun withAddressesLoaded(): ElectionState = copy(isDeliveryAddressProgress = false)

    fun withBorderShopper(isBorderShopper: Boolean): ElectionState =
        copy(locationState = locationState.copy(isBorderShopper = isBorderShopper))

    /** Drops the delivery address whose card is open (a restaurant search replaces it). */
    fun withoutPotentialDelivery(): ElectionState = copy(potentialDelivery = null)

    /** The user's location the search ran at. */
    fun withLocation(location: android.location.Location): ElectionState =
        copy(locationState = locationState.copy(location = location))

    /** Forgets the map area last searched: its centre, radius and zoom. */
    fun clearSearchArea(): ElectionState =
        copy(searchState = searchState.copy(searchOrigin = null, searchRadius = null, searchZoomLevel = null))
}
