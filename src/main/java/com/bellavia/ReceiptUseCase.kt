package com.bellavia

import com.bellavia.data.network.model.rewards.AddRewardBody

/**
 * Adds an offer code the customer typed to the account (the offer code screen's apply button).
 */
class ReceiptUseCase(val rewardsApi: RewardsApi) : ApiCallWrapper() {
    suspend fun addOfferCode(code: String): ApiResult<*> =
        executeSuspend { rewardsApi.addReward(AddRewardBody(code)) }
}
