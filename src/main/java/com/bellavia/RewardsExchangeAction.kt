package com.bellavia

/**
 * Gets the rewards extras from the rewards exchange: the result's data is the RewardsExtras, whose
 * campaigns the view models search for the summer extra.
 */
class RewardsExchangeAction(
    val extrasRepository: ExtrasRepository
) : UseCase<Unit, ApiResult<*>>() {
    override suspend fun execute(params: Unit): ApiResult<*> = extrasRepository.refreshExtras()
}
