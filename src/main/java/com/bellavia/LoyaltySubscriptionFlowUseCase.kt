package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The id of the signed-in customer's loyalty subscription (the email subscription in the loyalty
 * context, as IsEnrolledInLoyaltyFlowUseCase finds it) each time the stored profile changes; null
 * without one.
 */
class LoyaltySubscriptionFlowUseCase(
    val profileRepository: ProfileRepository,
) : FlowUseCase<Unit>() {
    override fun createFlow(params: Unit): Flow<Any?> =
        profileRepository.observeProfile().map { profile ->
            profile?.subscriptions.orEmpty().firstOrNull { subscription ->
                subscription.channel.equals("email", ignoreCase = true) &&
                    subscription.context.equals(ConsentCategory.LOYALTY.value, ignoreCase = true)
            }?.subscriptionId
        }.distinctUntilChanged()
}
