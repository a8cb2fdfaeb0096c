package com.bellavia

import com.bellavia.ExtrasRepository
import com.bellavia.ApiSuccess
import com.bellavia.data.database.entity.ExtrasEntity
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras

/**
 * Runs the profile check and, only when it reports true, refreshes the rewards extras and stores
 * them.
 */
class RewardsExchangeWorker(
    val rewardsSource: ExtrasRepository,
    val rewardsService: ExtrasRepository,
    val exchangeUseCase: ProfileCheckAction
) : UseCase<Unit, ApiResult<Unit>>() {
    override suspend fun execute(params: Unit): ApiResult<Unit> {
        val exchangeResult = exchangeUseCase.invoke(Unit)
        // A failed check counts as false, so the worker ends with success and no refresh.
        if (!exchangeResult.getOrDefault(false)) {
            return ApiSuccess(Unit)
        }

        val extrasResult = rewardsService.refreshExtras()
        when (extrasResult) {
            is ApiSuccess -> {
                // Stored as the one extras row (the DAO's replace drops the old one).
                rewardsSource.database.getExtrasDao().replace(ExtrasEntity(extrasResult.data as RewardsExtras, 0))
            }

            is Failure -> {
                // Failures are ignored; the exchange still reports success
            }
        }
        return ApiSuccess(Unit)
    }
}
