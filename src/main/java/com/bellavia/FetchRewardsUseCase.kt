package com.bellavia

import kotlinx.coroutines.flow.first

/**
 * The customer's rewards as they stand now: the first value of the rewards table's flow
 * (RewardsRepository), as a result.
 */
class FetchRewardsUseCase(
    val repository: RewardsRepository,
) : UseCase<Unit, ApiResult<*>>() {

    override suspend fun execute(params: Unit): ApiResult<*> =
        ApiSuccess(repository.getRewardsFlow().first())
}
