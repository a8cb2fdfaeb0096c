package com.bellavia

import com.bellavia.ExtrasRepository as RefreshableExtras

/**
 * Runs the profile check and, only when it reports true, refreshes the rewards extras and stores
 * them.
 */
class RewardsExchangeWorker(
    val rewardsSource: RewardsExtrasStore,
    val rewardsService: RefreshableExtras,
    val exchangeUseCase: ProfileCheckAction
) : UseCase<Unit, ApiResponse<Unit, ApiError>>() {
    override suspend fun execute(params: Unit): ApiResponse<Unit, ApiError> {
        val exchangeResult = exchangeUseCase.invoke(Unit)
        // A failed check counts as false, so the worker ends with success and no refresh.
        if (!ApiSuccessExtensions.unwrapOr(exchangeResult, false)) {
            return ApiSuccess(Unit)
        }

        val extrasResult = rewardsService.refreshExtras()
        when (extrasResult) {
            is Success -> {
                rewardsSource.withExtras(extrasResult.data)
            }

            is Failure -> {
                // Failures are ignored; the exchange still reports success
            }
        }
        return ApiSuccess(Unit)
    }
}
