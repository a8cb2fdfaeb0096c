package com.bellavia

import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryFragment

/**
 * One section (recents or favorites) of the order-history screen state (OrderHistoryState's
 * recentState/favoritesState): its load status, which section it is, whether it is loading, its
 * order wrappers (the view model builds a card from each), its error text and whether the error
 * shows.
 */
data class SectionState(
    val status: LoadStatus,
    val mode: OrderHistoryFragment.OrderHistoryMode,
    val progress: Boolean,
    val orders: List<OrderWrapper>?,
    val errorMessage: StringResourceHolder?,
    val showError: Boolean,
) {
    /** The same section with another load status (OrderHistoryState.withRecentStatus/withFavoritesStatus). */
    fun withStatus(status: LoadStatus) = copy(status = status)
}

/** The order-history view model's name for [SectionState]. */
typealias OrderListState = SectionState
