package com.bellavia

import com.bellavia.data.network.model.loyalty.RetroCreditBody

/** Submits a retro-credit (missed points) request for a past purchase. */
class SubmitRetroCreditUseCase(private val loyaltyApi: LoyaltyApi) {
    suspend operator fun invoke(body: RetroCreditBody) = loyaltyApi.postRetroCredit(body)
}
