package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Whether the customer is signed in, each time it changes: signed in means a stored profile that is
 * not a guest's (as OrderSummaryBuilder and CacheRefreshCheck read it), from the profile stream.
 */
class AuthStatusFlowUseCase(
    val profileRepository: ProfileRepository,
) {
    operator fun invoke(params: Unit = Unit): Flow<Boolean> =
        profileRepository.observeProfile()
            .map { profile -> profile != null && !profile.isGuest }
            .distinctUntilChanged()

    /** The same stream under the name FulfilmentViewModel2's collector (PepperStateLambda 10) calls. */
    fun execute(params: Unit): Flow<Boolean> = invoke(params)
}
