package com.bellavia

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * SwitchingCollector kind 0: puts each active order card state into RestaurantViewModel2's card
 * state, which then stops loading (the error flag keeps its value).
 */
class ActiveOrderStateCollector(val viewModel: RestaurantViewModel2) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val order = value as OrderUiState
        // update retries with the newer value if another writer changed the state meanwhile.
        viewModel.stateFlow.update { it.copy(loading = false, orderState = order) }
    }
}
