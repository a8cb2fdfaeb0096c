/*
 * Immutable snapshot of an order-details screen: load status, card type, order, favourites,
 * restaurant choices and a progress flag.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.bellavia.OrderCardModel

data class OrderDetailsState(
    val appContext: AppContext,
    val status: LoadStatus,
    val cardType: OrderHistoryCardType,
    val isDelivery: Boolean = false,
    val lastOrderRestaurantId: Int?,
    val favoriteAnimationMap: Map<Int, Boolean>,
    val progress: Boolean,
    val order: OrderCardModel?,
    val favoriteName: String?,
    val selectedRestaurantId: Int?,
    val loyaltyStatus: Boolean?
) : AchievementState {

    /**
     * Returns a copy differing only in progress, leaving this instance unchanged.
     */
    fun withProgress(shouldShow: Boolean) =
        copy(
            progress = shouldShow
        )
}
