/*
 * Use case that first fetches the user's points balance. If the balance is positive and offers
 * were passed in, it runs a request through the repository's executeSuspend and keeps only the
 * reward store offers from the response. A failure from that request is returned unchanged.
 */
package com.bellavia

import com.bellavia.LoyaltyApi
import com.bellavia.ApiSuccess
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.rewardsexchange.RewardStoreOffersResponse

final class LoadRewardOffersSuspend(
    val repository: ClockProvider,
    val pointsService: LoyaltyApi,
) : UseCase<List<*>, Any?>() {

    suspend fun loadRewardOffers(
        offers: List<*>,
    ): Any? {
        val pointsResponse = pointsService.getPoints() as PointsResponse?
        val points = pointsResponse?.currentPointsBalance ?: 0

        // With no points or no offers, no request is made and an empty success is returned at
        // once.
        if (points <= 0 || offers.isEmpty()) {
            return ApiSuccess(emptyList<Any?>())
        }

        val result = repository.executeSuspend { FetchTimeSlotAction(repository, points, offers).invoke() }
        val listResult = when (result) {
            is ApiSuccess -> {
                // Only the offers list is kept from the response, wrapped in a new ApiSuccess.
                val data = (result.data as RewardStoreOffersResponse)
                    .rewardStoreOffers
                ApiSuccess(data)
            }
            is Failure -> result
        }

        return listResult
    }

    override suspend fun execute(params: List<*>): Any? =
        loadRewardOffers(params)
}
