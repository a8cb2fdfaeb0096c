package com.bellavia

import kotlinx.coroutines.CoroutineScope

/**
 * RewardsViewModel4's second job on each pause: the points fetched again from the server and
 * stored, so the screen's balance (read from the stored points) is current.
 */
class RewardsSuspendLambda(val viewModel: RewardsViewModel4) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.offerRepository.refreshPoints()
    }
}
