package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Whether the customer may join the loyalty programme, each time it changes: a signed-in customer
 * (a stored profile) is eligible.
 */
class IsEligibleForLoyaltyFlowUseCase(
    val profileRepository: ProfileRepository,
) {
    fun observe(params: Unit): Flow<Boolean> =
        profileRepository.observeProfile().map { it != null }.distinctUntilChanged()

    operator fun invoke(params: Unit = Unit): Flow<Boolean> = observe(params)
}
