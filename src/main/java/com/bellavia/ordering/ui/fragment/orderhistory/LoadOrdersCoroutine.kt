/*
 * Sets progress in the view model's state first, then passes each latest loading-events emission
 * to onOrdersLoaded.
 */
package com.bellavia.ordering.ui.fragment.orderhistory

import kotlinx.coroutines.flow.collectLatest

internal suspend fun loadOrders(viewModel: OrderHistoryViewModel) {
    viewModel.stateStore.reduce { withProgress(true) }
    viewModel.loadingEvents(Unit).collectLatest { viewModel.onOrdersLoaded(it) }
}
