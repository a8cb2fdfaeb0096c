package com.bellavia

import com.bellavia.data.network.model.loyalty.PointsResponse
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The offer repository that RewardsViewModel (ViewModelFactory4's last case) and RewardsViewModel4
 * (ViewModelCreator's case 15) are given from the scope: the customer's loyalty offers. It claims
 * a reward by its code (the offer-code API), and gives the points balance and the loyalty
 * enrolment the rewards screen shows. Its sources come from Koin, as in CartRepository.
 */
class OfferRepository : KoinComponent {
    private val offerCodes: ReceiptUseCase by inject()
    private val points: LoyaltyManager by inject()
    private val pointsRefresh: PointsRefreshCoroutine by inject()
    private val enrolment: IsEnrolledInLoyaltyFlowUseCase by inject()

    /** Adds the reward with [code] to the account. */
    suspend fun addOfferCode(code: String): ApiResult<*> = offerCodes.addOfferCode(code)

    /** The stored points, again whenever they change. */
    fun observePoints(): Flow<PointsResponse?> = points.observePoints()

    /** Fetches the points from the server and stores them (a signed-out customer gets none). */
    suspend fun refreshPoints(): Any? = pointsRefresh.execute(Unit)

    /** Whether the signed-in customer is enrolled in the loyalty programme, again whenever the profile changes. */
    fun observeLoyaltyEnrolment(): Flow<Boolean> = enrolment()
}
