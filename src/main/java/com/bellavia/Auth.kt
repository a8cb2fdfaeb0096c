package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse

/**
 * The reward store's mobile offers for the signed-in customer (DependencyFactory 4): a guest or a
 * customer without a session gets NotEligibleError and no request is sent.
 */
class Auth(
    val userStore: ProfileCheckAction,
    val repository: ExtrasRepository,
) : UseCase<Unit, ApiResult<*>>() {

    override suspend fun execute(params: Unit): ApiResult<*> {
        return when (val signedIn = userStore.execute(params)) {
            is ApiSuccess -> if (signedIn.data) {
                repository.executeSuspend { repository.remoteSource.getMobileOffers(false) as RewardsExchangeOffersResponse }
            } else {
                Failure(NotEligibleError)
            }
            is Failure -> signedIn
        }
    }
}
