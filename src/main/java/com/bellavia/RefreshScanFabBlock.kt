package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * ScanFabMainViewModel's refresh on each lifecycle start: the points again, and the in-restaurant
 * reward-store offers the member can redeem.
 */
class RefreshScanFabBlock(
    val viewModel: ScanFabMainViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadPointsBlock(viewModel, null).invoke(scope)
        val result = viewModel.getInRestaurantRewardsExchangeOffers(Unit)
        if (result is ApiSuccess<*>) {
            val offers = (result.data as RewardsExchangeOffersResponse).rewardsExchangeOffers.orEmpty()
            viewModel.state.update { it.copy(rewardOffers = offers) }
        }
    }
}
