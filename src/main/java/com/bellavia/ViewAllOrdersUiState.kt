package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType

/**
 * The view-all orders screen's state (ViewAllOrdersViewModel): the app context, which list it
 * shows (recents or favorites), its load status, whether the menu failed to load, the built order
 * cards, and the selected fulfilment (delivery or not, its restaurant) with the last ordered
 * restaurant that meal lookups fall back to.
 */
data class ViewAllOrdersUiState(
    val appContext: AppContext,
    val cardType: OrderHistoryCardType,
    val loadState: LoadStatus,
    val isMenuUnavailable: Boolean,
    val orderCards: List<OrderCardModel>?,
    val isDelivery: Boolean,
    val restaurantId: Int?,
    val lastOrderRestaurantId: Int?,
    val fulfilment: Fulfilment?,
)
