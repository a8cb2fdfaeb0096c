package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.customer.Subscription
import com.bellavia.ordering.model.user.CommunicationChannel
import com.bellavia.ordering.model.user.SubscriptionContext

object SerializationUtils {
    /** The profile's own name for display: its first name, or null when blank. */
    fun displayNameOf(profile: Profile): String? = profile.firstName?.trim()?.takeIf { it.isNotEmpty() }

    /** Whether the profile has opted into personalized offers (the preferences list then shows that toggle). */
    fun isOptedIntoPersonalization(profile: Profile): Boolean = profile.optedIntoPersonalization

    /** The profile's marketing subscription on [channel] ("sms"/"email"), or null when it has none. */
    fun getSubscription(profile: Profile, channel: CommunicationChannel): Subscription? =
        profile.subscriptions.firstOrNull { it.channel == channel.toString() && it.context == SubscriptionContext.MARKETING.value }
}
