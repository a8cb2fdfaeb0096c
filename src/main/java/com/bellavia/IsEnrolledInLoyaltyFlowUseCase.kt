package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Whether the signed-in customer is enrolled in the loyalty programme, each time it changes:
 * enrolled means an active email subscription in the loyalty context on the stored profile.
 */
class IsEnrolledInLoyaltyFlowUseCase(
    val profileRepository: ProfileRepository,
) {
    operator fun invoke(params: Unit = Unit): Flow<Boolean> =
        profileRepository.observeProfile().map { isEnrolledInLoyalty(it) }.distinctUntilChanged()

    companion object {
        /** An email subscription in the loyalty context that is active (Subscription.isActive). */
        @JvmStatic
        fun isEnrolledInLoyalty(profile: Profile?): Boolean =
            profile?.subscriptions.orEmpty().any { subscription ->
                subscription.channel.equals("email", ignoreCase = true) &&
                    subscription.context.equals(ConsentCategory.LOYALTY.value, ignoreCase = true) &&
                    subscription.isActive()
            }
    }
}
