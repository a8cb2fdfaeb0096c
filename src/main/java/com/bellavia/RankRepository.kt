package com.bellavia

/**
 * The campus hub's extras source (ChipotleULandingViewModel's `locationRepo`): [fetch] refreshes
 * the customer's extras campaigns and answers the RewardsExtras result, whose campaigns and group
 * campaigns tell the badges card whether extras can be earned.
 */
class RankRepository(
    val extrasRepository: ExtrasRepository,
) {
    suspend fun fetch(params: Unit): ApiResult<*> = extrasRepository.refreshExtras()
}
