package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.emitAll

/**
 * The loyalty gate of the home feed: [observeState] follows the stored profile and gives a
 * member's [ExchangeOffersState], or [LoyaltyInactive] for a guest or signed-out profile.
 */
class ProfileFeatureGate(
    val offersRepository: ExtrasRepository,
    val statusRepository: CachedStatusFetcher,
    val pointsStore: LoyaltyManager,
    val profileRepository: ProfileRepository,
    val cardIdProvider: CardIdProvider
) {

    fun observeState(): Flow<LoyaltyState> =
        profileRepository.observeProfile().transformLatest { profile -> emitAll(stateFor(profile)) }

    /**
     * AppSuspendLambda case 7: only a signed-in, non-guest profile gets the combined loyalty
     * state; null or guest profiles get LoyaltyInactive.
     */
    fun stateFor(profile: Profile?): Flow<LoyaltyState> {
        if (profile == null || profile.isGuest) {
            return flowOf(LoyaltyInactive)
        }
        val offersFlow = flow {
            val result = offersRepository.executeSuspend { offersRepository.remoteSource.getMobileOffers(false) }
            emit(ResponseUtils.valueOrNull(result) as RewardsExchangeOffersResponse?)
        }
        val statusFlow = flow {
            emit(ResponseUtils.valueOrNull(statusRepository.fetchWithCache()) as OnlineOrderingStatusResponse?)
        }
        val pointsFlow: Flow<PointsResponse?> = pointsStore.observePoints()
        val combiner = HomeScreenLoader(this)
        // The pending offers and the special-offers flag have no source in the tree yet
        // (the gate flow and the challenges flow of the decompiled case); none and false stand for them.
        return combine(offersFlow, statusFlow, pointsFlow) { offers, status, points ->
            combiner(offers, null, status, false, profile, points)
        }
    }
}
