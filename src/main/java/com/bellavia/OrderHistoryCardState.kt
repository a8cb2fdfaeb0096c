package com.bellavia

import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType

/**
 * OrderHistoryCardViewModel's state: the service it was built with, the card type, where loading
 * stands, whether the menu could not be loaded, the order cards, the restaurant id the meals are
 * built for (mealLimit: the current fulfilment's restaurant, 1 when none) and whether an order load
 * waits for it.
 */
data class OrderHistoryCardState(
    val apiService: ApiService,
    val cardType: OrderHistoryCardType,
    val status: LoadStatus,
    val isMenuUnavailable: Boolean,
    val orders: List<OrderCardModel>,
    val mealLimit: Int?,
    val isLoadPending: Boolean,
)
