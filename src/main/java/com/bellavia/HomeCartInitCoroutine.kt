package com.bellavia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * HomeCartViewModel's initial load (started when the view model is created, and again by
 * loadInitialData): CartRefreshTask's steps that nothing else starts, each in its own coroutine
 * since the flag and cart/orders steps suspend while they collect: the feature flags, the rewards
 * points bookkeeping, and the carts and orders observation.
 */
class HomeCartInitCoroutine(
    val viewModel: HomeCartViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val task = CartRefreshTask(viewModel)
        scope.launch { task.refreshFeatureFlags() }
        scope.launch { task.applyRewardsPoints() }
        scope.launch { task.observeCartAndOrders() }
    }
}
