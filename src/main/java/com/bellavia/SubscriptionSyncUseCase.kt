/*
 * Compares the user's SMS, email and loyalty consent choices for a country with their current
 * state and sends only the changes. syncSubscriptions needs a signed-in profile that is not a
 * guest, then calls getSubscriptions with the country code. If that call fails, the failure is
 * returned unchanged. On success, each consent action is checked against the current state, and
 * channels and categories are gathered into subscribe and unsubscribe sets. At most one
 * updateConsent goes out per direction, then errorFallback runs and success is returned.
 */
package com.bellavia

import com.bellavia.ProfileRepository
import com.bellavia.ProfileRepository as ProfileRepository2
import com.bellavia.ApiResult
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.customer.Subscription
import com.bellavia.ordering.model.user.CommunicationChannel
import com.bellavia.ordering.model.user.SubscriptionContext

import com.bellavia.PickupPreferenceLoader

class SubscriptionSyncUseCase(
    private val subscriptionApi: ProfileRepository,
    private val profileRepository: ProfileRepository2,
    private val consentSaver: IsEnrolledInLoyaltyUseCase,
    private val errorFallback: PickupPreferenceLoader
) : UseCase<AppCountry, ApiResult<Unit>>() {

    override suspend fun execute(params: AppCountry): ApiResult<Unit> = syncSubscriptions(params)

    suspend fun syncSubscriptions(country: AppCountry): ApiResult<Unit> {
        val profile = profileRepository.getProfile()
            ?: return Failure(NotSignedInError)

        // Guests get the same error as a missing profile, before any network call is made.
        if (profile.isGuest) {
            return Failure(NotSignedInError)
        }

        // Only whether this call succeeds is used; the current subscription state is read from the
        // profile loaded above.
        val result = subscriptionApi.getSubscriptions(country.countryCode)

        return when (result) {
            is ApiSuccess<*> -> {
                // Each set holds a channel or category only once. EMAIL added by both the email
                // and loyalty sections, or MARKETING added by both SMS and email, is sent a single
                // time, and the order of the mapped lists is not fixed.
                val logSubscribeIds = HashSet<CommunicationChannel>()
                val logSubscribeCategories = HashSet<ConsentCategory>()
                val logUnsubscribeIds = HashSet<CommunicationChannel>()
                val logUnsubscribeCategories = HashSet<ConsentCategory>()

                // --- SMS ---
                val isSmsSubscribed = findSubscription(
                    profile,
                    CommunicationChannel.SMS
                )?.isActive() ?: false

                // A missing or inactive SMS subscription counts as not subscribed, so SUBSCRIBE
                // adds SMS only when it is off and UNSUBSCRIBE only when it is on.
                when (country.smsConsent) {
                    ConsentAction.SUBSCRIBE -> {
                        if (!isSmsSubscribed) {
                            logSubscribeIds.add(CommunicationChannel.SMS)
                            logSubscribeCategories.add(ConsentCategory.MARKETING)
                        }
                    }
                    ConsentAction.UNSUBSCRIBE -> {
                        if (isSmsSubscribed) {
                            logUnsubscribeIds.add(CommunicationChannel.SMS)
                            logUnsubscribeCategories.add(ConsentCategory.MARKETING)
                        }
                    }
                    ConsentAction.RETAIN -> {
                        // An existing SMS subscription is subscribed again
                        if (isSmsSubscribed) {
                            logSubscribeIds.add(CommunicationChannel.SMS)
                            logSubscribeCategories.add(ConsentCategory.MARKETING)
                        }
                    }
                }

                // --- EMAIL ---
                val isEmailSubscribed = findSubscription(
                    profile,
                    CommunicationChannel.EMAIL
                )?.isActive() ?: false

                // Unlike SMS, RETAIN sends nothing for email.
                when (country.emailConsent) {
                    ConsentAction.SUBSCRIBE -> {
                        if (!isEmailSubscribed) {
                            logSubscribeIds.add(CommunicationChannel.EMAIL)
                            logSubscribeCategories.add(ConsentCategory.MARKETING)
                        }
                    }

                    ConsentAction.UNSUBSCRIBE -> {
                        if (isEmailSubscribed) {
                            logUnsubscribeIds.add(CommunicationChannel.EMAIL)
                            logUnsubscribeCategories.add(ConsentCategory.MARKETING)
                        }
                    }

                    ConsentAction.RETAIN -> {
                        // no-op
                    }
                }

                // --- Loyalty consent ---
                val isLoyaltySubscribed = ResponseUtils.dataOrDefault(consentSaver.execute(Unit), false)

                // Loyalty enrolment comes from consentSaver, with false as the default. Changes
                // are sent on the EMAIL channel under the LOYALTY category.
                when (country.loyaltyConsent) {
                    ConsentAction.SUBSCRIBE -> {
                        if (!isLoyaltySubscribed) {
                            logSubscribeIds.add(CommunicationChannel.EMAIL)
                            logSubscribeCategories.add(ConsentCategory.LOYALTY)
                        }
                    }

                    ConsentAction.UNSUBSCRIBE -> {
                        if (isLoyaltySubscribed) {
                            logUnsubscribeIds.add(CommunicationChannel.EMAIL)
                            logUnsubscribeCategories.add(ConsentCategory.LOYALTY)
                        }
                    }

                    ConsentAction.RETAIN -> {

                    }
                }

                // Each request sends every collected channel and every collected category as two
                // flat lists, not as pairs. For example, SMS SUBSCRIBE while off, email
                // UNSUBSCRIBE while on and loyalty SUBSCRIBE while not enrolled give two calls.
                // The mode 0 call sends SMS and EMAIL with MARKETING and LOYALTY, and the mode 1
                // call sends EMAIL with MARKETING.
                if (logSubscribeCategories.isNotEmpty() && logSubscribeIds.isNotEmpty()) {
                    subscriptionApi.updateConsent(
                        ConsentUpdateLambda(
                            subscriptionApi,
                            logSubscribeIds.map { it.toString() },
                            logSubscribeCategories.map { it.value },
                            null,
                            0
                        )
                    )
                }
                if (logUnsubscribeCategories.isNotEmpty() && logUnsubscribeIds.isNotEmpty()) {
                    subscriptionApi.updateConsent(
                        ConsentUpdateLambda(
                            subscriptionApi,
                            logUnsubscribeIds.map { it.toString() },
                            logUnsubscribeCategories.map { it.value },
                            null,
                            1
                        )
                    )
                }
                // This runs after every successful fetch, whether or not an update was sent, and
                // the results of updateConsent are not checked.
                errorFallback.execute(Unit)

                ApiSuccess(Unit)
            }

            else -> {
                // Any result that is not a success is cast to Failure and returned; a result of
                // any other type would throw ClassCastException.
                result as Failure
            }
        }
    }

    /** The profile's marketing subscription on [channel] ("sms"/"email"), or null when it has none. */
    private fun findSubscription(profile: Profile, channel: CommunicationChannel): Subscription? =
        profile.subscriptions.firstOrNull { it.channel == channel.toString() && it.context == SubscriptionContext.MARKETING.value }
}
