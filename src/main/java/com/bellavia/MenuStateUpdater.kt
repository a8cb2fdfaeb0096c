/*
 * Applies a loaded resource to one of several screen states, chosen by kind, and returns the
 * updated state. Kind 0 and the default store a fulfilment, kinds 1 and 2 match favourite
 * restaurants against the selected restaurant, kind 3 stores a subscription, and kind 4 stores a
 * delivery report string. The value passed in must be the state type that kind expects, or the
 * cast throws ClassCastException.
 */
package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.FavoriteRestaurant
import com.bellavia.data.network.model.customer.Subscription
import com.bellavia.ordering.ui.fragment.menutab.MenuTabsState

class MenuStateUpdater(
    val source: BaseResource,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 ->
                return (value as MenuTabsState)
                    .copy(
                        fulfilment = source.resourceUnwrap<Fulfilment?>(),
                    )
            1 -> {
                val state = value as RestaurantState
                val list = source.resourceUnwrap<List<FavoriteRestaurant>?>()
                val item = state.restaurantItem
                return if (item != null) {
                    val restaurant: FavoriteRestaurant? =
                        if (list != null) {
                            list
                                .firstOrNull {
                                    // The match is by restaurantNumber; item.restaurant must be
                                    // non-null whenever the list has entries, since the !! throws
                                    // otherwise.
                                    it.restaurantNumber == item.restaurant!!.restaurantNumber
                                }
                        } else {
                            null
                        }

                    // With a match, the item is copied as selected and takes the favourite's name;
                    // without one it is unselected and the name becomes empty. A null list is
                    // stored as an empty list.
                    state.copy(
                        restaurantItem = item.copy(
                            isSelected = restaurant != null,
                            favoriteName = restaurant?.name ?: "",
                            isFavoriteRestaurant = restaurant != null && state.isDelivery,
                        ),
                        favoriteRestaurants = list ?: emptyList(),
                    )
                } else {
                    // Without a selected item, only the favourites list is updated.
                    state.copy(
                        favoriteRestaurants = list ?: emptyList(),
                    )
                }
            }
            2 -> {
                val state = value as ListState
                val list = source.resourceUnwrap<List<FavoriteRestaurant>?>()
                val item = state.restaurantItem
                val restaurant: FavoriteRestaurant? =
                    if (list != null) {
                        // Unlike kind 1, an item with no restaurant simply matches nothing instead
                        // of throwing.
                        list
                            .firstOrNull { favorite ->
                                item?.restaurant?.let { selected ->
                                    favorite.restaurantNumber ==
                                        selected.restaurantNumber
                                }
                                    ?: false
                            }
                    } else {
                        null
                    }

                val isFavorite = restaurant != null

                // Kind 2 changes the existing item in place instead of copying it, so the returned
                // state keeps that same item object; favoriteName becomes null, not empty, when
                // there is no match.
                item?.isSelected = isFavorite

                item?.favoriteName = restaurant?.name

                // As in kind 1, this sets the flag when the restaurant is a favourite and the
                // order is a delivery.
                item?.isFavoriteRestaurant =
                    (restaurant != null &&
                        state.isDelivery)

                // Stores the raw list, which may be null, as favoriteResource.
                return state.copy(
                    favoriteResource = list,
                )
            }
            3 -> {
                val state = value as ProfileEditState
                val subscription = source.resourceUnwrap<Subscription?>()
                return state.copy(
                    subscriptionResource = subscription,
                )
            }
            4 -> {
                return (value as OrderState2).copy(
                    deliveryReportFileRequestResource = source.resourceUnwrap<String?>(),
                )
            }
            else -> {
                // Any kind outside 0-4 lands here and expects an OrderState2.
                val state = value as OrderState2
                val fulfilment = source.resourceUnwrap<Fulfilment?>()
                return state.copy(
                    fulfilment = fulfilment,
                )
            }
        }
    }
}
