package com.bellavia

/**
 * Buys a reward store offer with the customer's points (RewardStoreService.purchaseOffer, through
 * the extras repository's call wrapper, which holds the reward store service). The answer is the
 * RewardPurchaseResponse, or the failure.
 */
class PurchaseOfferUseCase(
    val repository: ExtrasRepository,
) : UseCase<String, ApiResult<*>>() {

    override suspend fun execute(params: String): ApiResult<*> =
        repository.executeSuspend { repository.remoteSource.purchaseOffer(params) }
}
