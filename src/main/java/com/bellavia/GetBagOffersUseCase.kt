package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardStoreOffersResponse

/**
 * The reward store offers that can go on the bag holding the menu items [execute]'s cmgIds name
 * (RewardStoreService.getBagOffers, through the extras repository's call wrapper), for the
 * customer's stored points balance (none stored counts as 0). The answer is the
 * RewardStoreOffersResponse, or the failure.
 */
class GetBagOffersUseCase(
    val repository: ExtrasRepository,
    val loyaltyManager: LoyaltyManager,
) : UseCase<Array<String>, ApiResult<*>>() {

    override suspend fun execute(params: Array<String>): ApiResult<*> {
        val points = loyaltyManager.fetch()?.currentPointsBalance ?: 0
        return repository.executeSuspend { repository.remoteSource.getBagOffers(points, params.joinToString(",")) }
    }
}
