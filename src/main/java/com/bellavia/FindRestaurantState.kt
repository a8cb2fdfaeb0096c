/*
 * Holds the restaurant-finder screen state as an immutable value. Each show, hide, clear or with
 * method returns a copy that changes one field or one nested sub-state, and leaves the receiver as
 * it was. title and subtitle are not constructor parameters: they are derived in init from
 * userInfoState and tabState. copy goes through the primary constructor, so every returned state
 * recomputes them. withFavoriteRestaurants is the exception to pure copying, because it also
 * changes the listed restaurant items in place.
 */
package com.bellavia

import android.location.Address
import android.location.Location
import com.bellavia.data.network.model.customer.FavoriteRestaurant
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

public data class FindRestaurantState(
    val progress: Boolean,
    val fromAction: String,
    val searchState: FindRestaurantSearchState,
    val tabState: FindRestaurantTabState,
    val userInfoState: SearchState,
    val displayCard: DisplayCard,
    val potentialDelivery: AddressResult?,
    val deliveryAddressProgress: Boolean,
    val savedDeliveryAddress: SavedDeliveryAddressState,
    val peekSavedDeliveryAddressState: DeliveryAddressState,
    val peekRestaurant: RestaurantItem?,
    val peekRestaurantSput: List<Any>?,
    val deliveryAddressId: DeliveryAddressId? = null,
    val groupOrderParticipantInfoState: GroupOrderParticipantInfoState,
    val isRewardsMember: Boolean
) {
    /**
     * Derived only in init; it is never passed in, so it cannot disagree with the selected tab and
     * resource key of the same instance.
     */
    val title: StringResourceHolder
    val subtitle: StringResourceHolder

    init {
        // The title depends on which tab is selected.
        val strings = ResourceProvider2.get(userInfoState.resourceKey).strings
        // Only a selectedTab of exactly 1 picks tabOneTitle, and every other value, such as 0 or
        // 2, picks defaultTitle.
        title = if (tabState.selectedTab == 1) strings.tabOneTitle else strings.defaultTitle
        subtitle = strings.subtitle
    }

    fun clearDeliveryAddressProgress(): FindRestaurantState {
        return copy(deliveryAddressProgress = false)
    }

    /**
     * NONE hides the card but keeps potentialDelivery, peekRestaurant and the peeked address, so a
     * later with call can show them again.
     */
    fun hideDisplayCard(): FindRestaurantState {
        return copy(displayCard = DisplayCard.NONE)
    }

    fun hideProgress(): FindRestaurantState {
        return copy(progress = false)
    }

    fun withAddressCardNavType(addressCardNavType: AddressCardNavType): FindRestaurantState {
        return copy(tabState = tabState.copy(addressCardNavType = addressCardNavType))
    }

    fun withHighlightedRestaurantNumber(number: Int?): FindRestaurantState {
        return copy(searchState = searchState.copy(highlightedRestaurantNumber = number))
    }

    fun withUserInfoLoading(loading: Boolean): FindRestaurantState {
        return copy(userInfoState = userInfoState.copy(isLoading = loading))
    }

    /**
     * A null argument clears potentialDelivery but leaves displayCard unchanged, so a card that
     * was already showing POTENTIAL_DELIVERY stays selected.
     */
    fun withPotentialDelivery(potentialDelivery: AddressResult?): FindRestaurantState {
        return copy(
            displayCard = if (potentialDelivery != null) DisplayCard.POTENTIAL_DELIVERY else displayCard,
            potentialDelivery = potentialDelivery
        )
    }

    /**
     * The stored item always takes isLoggedIn from the current userInfoState, whatever the passed
     * item held. A null item clears peekRestaurant and keeps the current card, as in
     * withPotentialDelivery.
     */
    fun withPeekRestaurant(restaurantItem: RestaurantItem?): FindRestaurantState {
        return copy(
            displayCard = if (restaurantItem != null) DisplayCard.RESTAURANT_DETAILS else displayCard,
            peekRestaurant = restaurantItem?.copy(isLoggedIn = userInfoState.isLoggedIn)
        )
    }

    /**
     * errorRes and errorMessage default to null and enabled defaults to true, so a call that omits
     * them clears any earlier error and re-enables the address. isLoading is left unchanged.
     */
    fun withPeekDeliveryAddress(
        address: DeliveryAddress?,
        enabled: Boolean = true,
        errorRes: Int? = null,
        errorMessage: StringResourceHolder? = null
    ): FindRestaurantState {
        val card = if (address != null) DisplayCard.DELIVERY_DETAILS else displayCard
        return copy(
            displayCard = card,
            peekSavedDeliveryAddressState = peekSavedDeliveryAddressState.copy(
                isEnabled = enabled,
                deliveryAddress = address,
                errorRes = errorRes,
                errorMessage = errorMessage
            )
        )
    }

    fun withPeekDeliveryAddressLoading(loading: Boolean): FindRestaurantState {
        return copy(peekSavedDeliveryAddressState = peekSavedDeliveryAddressState.copy(isLoading = loading))
    }

    fun withPotentialDeliveryAddress(address: Address, deliveryType: DeliveryType2): FindRestaurantState {
        // Both branches switch the card to POTENTIAL_DELIVERY. They differ only in the icon and
        // the two strings built into the AddressResult, and the address and deliveryType are
        // stored as passed.
        return when (deliveryType) {
            DeliveryType2.AVAILABLE -> copy(
                displayCard = DisplayCard.POTENTIAL_DELIVERY,
                potentialDelivery = AddressResult(
                    address,
                    DrawableIcon(R.drawable.ic_delivery_car_gold),
                    deliveryType,
                    StringResourceHolder(R.string.confirm_address_details),
                    StringResourceHolder(R.string.you_re_in_luck_we_can_deliver)
                )
            )
            DeliveryType2.UNAVAILABLE -> copy(
                displayCard = DisplayCard.POTENTIAL_DELIVERY,
                potentialDelivery = AddressResult(
                    address,
                    DrawableIcon(R.drawable.ic_delivery_sad_cado),
                    deliveryType,
                    StringResourceHolder(R.string.try_another_address),
                    StringResourceHolder(R.string.sorry_we_cant_deliver)
                )
            )
        }
    }

    fun withFavoriteRestaurants(favorites: List<FavoriteRestaurant>?): FindRestaurantState {
        val searchState = this.searchState
        val peekRestaurant = this.peekRestaurant
        val updatedPeekRestaurant = if (peekRestaurant != null) {
            val restaurant: Restaurant = peekRestaurant.restaurant
            // A restaurant counts as a favorite when any entry has its restaurantNumber. With null
            // favorites, isFavorite is false and favoriteId is null.
            val isFavorite = favorites?.firstOrNull { it.restaurantNumber == restaurant.restaurantNumber } != null
            val favoriteId = favorites?.firstOrNull { it.restaurantNumber == restaurant.restaurantNumber }?.favoriteId
            val isLoggedIn = userInfoState.isLoggedIn
            // isHighlighted is true when any favorite matches the currently highlighted number,
            // whichever restaurant is peeked. It is computed before the copy below clears that
            // number.
            val isHighlighted = favorites?.firstOrNull {
                it.restaurantNumber == searchState.highlightedRestaurantNumber
            } != null
            peekRestaurant.copy(
                isFavorite = isFavorite,
                favoriteId = favoriteId,
                isLoggedIn = isLoggedIn,
                isHighlighted = isHighlighted
            )
        } else {
            null
        }
        val restaurantList = searchState.restaurantList
        if (restaurantList != null) {
            // These items are updated in place rather than copied. The list is shared by the
            // shallow data-class copy, so the state this method was called on sees the same
            // isFavorite and favoriteId values.
            for (item in restaurantList.restaurants) {
                val favorite = favorites?.firstOrNull { it.restaurantNumber == item.restaurant.restaurantNumber }
                item.isFavorite = favorite != null
                item.favoriteId = favorite?.favoriteId
            }
        }
        // The favorites are stored on the searchState read at the start of this method, and the
        // highlighted number is cleared.
        return copy(
            searchState = searchState.copy(favoriteRestaurants = favorites, highlightedRestaurantNumber = null),
            peekRestaurant = updatedPeekRestaurant
        )
    }

    fun withSearching(searching: Boolean): FindRestaurantState {
        return copy(searchState = searchState.copy(isSearching = searching))
    }

    fun withLocation(location: Location?): FindRestaurantState {
        return copy(searchState = searchState.copy(location = location))
    }

    fun withSearchPredictions(searchPredictionViewTypes: List<Any>): FindRestaurantState {
        return copy(searchState = searchState.copy(searchPredictionViewTypes = searchPredictionViewTypes))
    }

    fun withSearchText(searchText: String?): FindRestaurantState {
        return copy(searchState = searchState.copy(searchText = searchText))
    }

    fun showProgress(): FindRestaurantState {
        return copy(progress = true)
    }

    fun withPeekRestaurantSput(list: List<Any>?): FindRestaurantState {
        return copy(peekRestaurantSput = list)
    }

    /**
     * The whole SavedDeliveryAddressState is replaced with the given list and z, so no other field
     * of the previous saved-address state carries over.
     */
    fun withSavedDeliveryAddresses(deliveryAddressList: List<DeliveryAddress>, z: Boolean): FindRestaurantState {
        return copy(savedDeliveryAddress = SavedDeliveryAddressState(deliveryAddressList, z))
    }
}
