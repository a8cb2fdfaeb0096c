package com.bellavia

import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.rewardsexchange.RewardStoreOffersResponse

/**
 * SelectBagRewardViewModel's state: the bag reward [offers], the points balance [summary], and
 * whether the offers are loading or failed to load.
 */
data class SelectBagRewardState(
    val offers: List<BagRewardItem>,
    val summary: Int,
    val isLoading: Boolean,
    val isError: Boolean,
) {
    /**
     * The loaded offers (GetBagOffersUseCase's answer) and points (GetPointsUseCase's); a failed
     * offers call marks the error, a failed points call keeps the balance shown.
     */
    fun withResults(offersResult: Any?, pointsResult: Any?): SelectBagRewardState {
        val response = (offersResult as? ApiSuccess<*>)?.data as? RewardStoreOffersResponse
        val points = (pointsResult as? ApiSuccess<*>)?.data as? PointsResponse
        return copy(
            offers = response?.rewardStoreOffers?.map { BagRewardItem(it) } ?: offers,
            summary = points?.currentPointsBalance ?: summary,
            isLoading = false,
            isError = response == null,
        )
    }
}
