package com.bellavia

import com.bellavia.ordering.model.user.CommunicationChannel

/**
 * The customer's marketing and loyalty consents (SignInCoordinator's sign-up consents,
 * FactoryDispatcher index 16): execute subscribes the given consents, unsubscribe withdraws them;
 * after a successful update the profile is loaded again, and its result is returned.
 */
class PSource(
    private val profileRepository: ProfileRepository,
    private val profileLoader: PickupPreferenceLoader,
    orderTokenChecker: OrderTokenChecker,
    tokenProvider: TokenProvider,
    analytics: AnalyticsTracker4
) : UseCase<List<ConsentType>, ApiResult<*>>() {

    override suspend fun execute(params: List<ConsentType>): ApiResult<*> = update(params, 0)

    suspend fun unsubscribe(consents: List<ConsentType>): ApiResult<*> = update(consents, 1)

    /** Kind 0 subscribes, 1 unsubscribes (as ConsentUpdateLambda); loyalty travels on EMAIL. */
    private suspend fun update(consents: List<ConsentType>, kind: Int): ApiResult<*> {
        val channels = HashSet<String>()
        val contexts = HashSet<String>()
        for (consent in consents) {
            when (consent) {
                SmsConsentType -> {
                    channels.add(CommunicationChannel.SMS.toString())
                    contexts.add(ConsentCategory.MARKETING.value)
                }
                EmailConsentType -> {
                    channels.add(CommunicationChannel.EMAIL.toString())
                    contexts.add(ConsentCategory.MARKETING.value)
                }
                LoyaltyConsentType -> {
                    channels.add(CommunicationChannel.EMAIL.toString())
                    contexts.add(ConsentCategory.LOYALTY.value)
                }
            }
        }
        val result = profileRepository.updateConsent(
            ConsentUpdateLambda(profileRepository, channels.toList(), contexts.toList(), null, kind)
        )
        return if (result is ApiSuccess<*>) profileLoader.loadProfile(Unit) else result
    }
}
