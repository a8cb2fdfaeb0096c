/*
 * Turns each upstream emission into a list of UI rows for one section of the order history screen
 * and emits that list downstream. The kind field picks the section: 0 builds rows from recent
 * orders, and any other value builds them from favorites. The emitted value itself is ignored, and
 * rows come from the current values of stateFlow and of the view model's state.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryState
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OrderHistoryFlowMapper(
    val downstream: FlowCollector<Any?>,
    val stateFlow: StateFlow<*>,
    val viewModel: OrderHistoryViewModel,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(o: Any?) {
        when (this.kind) {
            0 -> {
                val recentState = (stateFlow.value as OrderHistoryState)
                val uiItems = mutableListOf<Any?>()

                // The status is read from the view model's state but the orders come from
                // stateFlow, so both are expected to hold the same OrderHistoryState. READY shows
                // at most five rows, so eight orders yield five OrderRow items.
                if (((viewModel.uiState.state as StateFlow<*>).value as OrderHistoryState).recentState.status == LoadStatus.READY) {
                    recentState.orderHistory
                        .take(5)
                        .forEach { item ->
                            uiItems.add(OrderRow(item))
                        }
                } else if (((viewModel.uiState.state as StateFlow<*>).value as OrderHistoryState).recentState.status == LoadStatus.EMPTY) {
                    uiItems.add(EmptyRow)
                } else if (((viewModel.uiState.state as StateFlow<*>).value as OrderHistoryState).recentState.status == LoadStatus.ERROR_RETRY) {
                    uiItems.add(ErrorRow)
                }
                // A status other than READY, EMPTY or ERROR_RETRY still emits, but as an empty
                // list.
                downstream.emit(uiItems)
            }
            else -> {
                val favoritesState = (stateFlow.value as OrderHistoryState)
                val uiItems = mutableListOf<Any?>()

                if (((viewModel.uiState.state as StateFlow<*>).value as OrderHistoryState).favoritesState.status == LoadStatus.READY) {
                    favoritesState.favorites
                        .take(5)
                        .forEach { item ->
                            uiItems.add(OrderRow(item))
                        }
                } else if (((viewModel.uiState.state as StateFlow<*>).value as OrderHistoryState).favoritesState.status == LoadStatus.EMPTY) {
                    uiItems.add(EmptyRow)
                } else if (((viewModel.uiState.state as StateFlow<*>).value as OrderHistoryState).favoritesState.status == LoadStatus.ERROR_RETRY) {
                    uiItems.add(ErrorRow)
                }
                downstream.emit(uiItems)
            }
        }
    }

}
