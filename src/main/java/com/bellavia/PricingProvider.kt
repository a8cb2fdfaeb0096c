package com.bellavia

import kotlinx.coroutines.flow.Flow

/**
 * OrderRepository7's pricingSource (ServiceFactory2 resolves it as OrderFlowTracker): whether
 * pricing is available, as a flow. No definition in the tree builds one yet.
 */
interface PricingProvider {
    fun flow(): Flow<Boolean>
}

/**
 * The PricingProvider Koin hands OrderRepository7: reward-exclusive meals may be offered while the
 * customer is enrolled in the loyalty programme.
 */
class LoyaltyPricingProvider(
    private val enrolledInLoyalty: IsEnrolledInLoyaltyFlowUseCase,
) : PricingProvider {
    override fun flow(): Flow<Boolean> = enrolledInLoyalty(Unit)
}
