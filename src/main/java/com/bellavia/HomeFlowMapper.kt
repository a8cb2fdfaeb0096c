package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The home view model's [upstream] with each value passed through RecentOrderCardMapper's [mode]:
 * 0 resolves the card list (HomeViewModel.resolveCards), 1 turns the latest order into the recent
 * order card.
 */
class HomeFlowMapper(
    val upstream: Flow<*>,
    val viewModel: HomeViewModel,
    val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(RecentOrderCardMapper(collector, viewModel, mode))
    }
}
