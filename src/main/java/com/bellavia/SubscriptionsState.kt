/*
 * Immutable screen state for loyalty and marketing subscriptions, with every derived flag and text
 * computed once in init from the constructor values. The app context's base country supplies
 * consent rules and strings. The profile's marketing SMS and email subscriptions give the opt-in
 * and status flags, and the loyalty subscription supplies the member id and year. Because the
 * derived values live outside the primary constructor, withSubscribing and withProgress go through
 * copy, which runs init again. Data-class equality and copy look only at the seven constructor
 * values.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.customer.Subscription
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.model.user.CommunicationChannel
import com.bellavia.ordering.model.user.SubscriptionContext
import com.bellavia.CountrySpecificResources

data class SubscriptionsState(
    val appContext: AppContext,
    val progress: Boolean,
    val profile: Profile?,
    val loyaltySubscription: Subscription?,
    val isGroupOrderParticipant: Boolean,
    val isSubscribingToLoyalty: Boolean,
    val isOptedIn: Boolean
) : AchievementState {

    val stringProvider: CountrySpecificResources

    val isSubscriptionAvailable: Boolean

    val showSubscribeOptIn: Boolean

    val showOptInToggle: Boolean

    val isSmsOptedIn: Boolean

    val isEmailOptedIn: Boolean

    val isLoyaltyEnabled: Boolean

    val isSmsSubscribed: Boolean

    val isSubscribePending: Boolean

    val isUndeliverable: Boolean

    val isSubscriptionError: Boolean

    val isLoyaltyMember: Boolean

    val memberSinceText: StringResourceHolder

    val subscribeMessage: StringResourceHolder?

    init {
        val settings = appContext.baseCountry
        stringProvider = ResourceProvider2.forCountry(settings)

        val smsSubscription = profile?.findSubscription(CommunicationChannel.SMS)
        val emailSubscription = profile?.findSubscription(CommunicationChannel.EMAIL)

        val subscriptionEnabled = settings.isLoyaltySubscriptionEnabled()
        val subscriptionId = loyaltySubscription?.subscriptionId
        // A blank id such as "  " counts as no id.
        val hasSubscriptionId = subscriptionId != null && !subscriptionId.isBlank()

        isSubscriptionAvailable = subscriptionEnabled && !isGroupOrderParticipant

        // Example: subscription enabled, not a group participant, a blank id and not subscribing
        // gives false, so showOptInToggle is true.
        showSubscribeOptIn = isSubscriptionAvailable && (hasSubscriptionId || isSubscribingToLoyalty)

        showOptInToggle = !showSubscribeOptIn

        isSmsOptedIn = settings.isSmsOptedIn()

        isEmailOptedIn = emailSubscription?.isActive() ?: false

        isLoyaltyEnabled = settings.isLoyaltyEnabled()

        isSmsSubscribed = smsSubscription?.isActive() ?: false

        // With no SMS subscription the comparison is null against a value, so this flag and
        // isUndeliverable are false.
        isSubscribePending = smsSubscription?.status == SubscriptionStatus.SUBSCRIBE_PENDING.value

        isUndeliverable = smsSubscription?.status == SubscriptionStatus.UNDELIVERABLE.value

        // An undeliverable or failed SMS subscription counts as an error once its status is older than a day.
        isSubscriptionError = smsSubscription?.let {
            // A missing statusUpdated is no error, and one that fails to parse counts as age 0 and
            // so is no error either. A status updated 25 hours ago is 90000000 ms, above 86400000,
            // and does count.
            val status = it.status
            val date = it.statusUpdated
            (date != null) && (status == SubscriptionStatus.UNDELIVERABLE.value || status == SubscriptionStatus.ERROR.value) &&
            ((date.parseDate("yyyy-MM-dd'T'HH:mm:ss", false)?.let { parsed ->
                System.currentTimeMillis() - parsed.time
            } ?: 0L) > 86400000L)
        } ?: false

        // A null profile is not a member.
        isLoyaltyMember = profile.isRewardsMember()

        // The arguments are the subscription id (empty without one) and the created year; without
        // a loyalty subscription the second argument is null, not empty.
        memberSinceText = StringResourceHolder(
            R.string.reward_member_since,
            listOf(
                loyaltySubscription?.subscriptionId ?: "",
                loyaltySubscription?.let { subscription ->
                    subscription.created?.let { DateFormatting.formatDate(it, "yyyy") } ?: ""
                }
            )
        )

        // Undeliverable is checked first. The format arguments are null when statusUpdated is
        // missing, and a date that fails to parse is shown unchanged.
        subscribeMessage = if (isUndeliverable) {
            StringResourceHolder(
                R.string.sms_subscribe_undeliverable_message,
                smsSubscription?.statusUpdated?.let {
                    listOf(reformatDate(it, "yyyy-MM-dd'T'hh:mm:ss.SSSSSSSZ", "MMM. dd, yyyy 'at' hh:mm aa z"))
                }
            )
        } else if (isSubscribePending) {
            StringResourceHolder(
                R.string.sms_subscribe_pending_message,
                smsSubscription?.statusUpdated?.let {
                    listOf(reformatDate(it, "yyyy-MM-dd'T'hh:mm:ss.SSSSSSSZ", "MMM. dd, yyyy 'at' hh:mm aa z"))
                }
            )
        } else null
    }

    /**
     * copy recomputes every derived flag, so changing isSubscribingToLoyalty can flip
     * showSubscribeOptIn and showOptInToggle.
     */
    fun withSubscribing(isSubscribingToLoyalty: Boolean): SubscriptionsState =
        copy(isSubscribingToLoyalty = isSubscribingToLoyalty)

    fun withProgress(progress: Boolean): SubscriptionsState =
        copy(progress = progress)
}

/** The profile's marketing subscription on [channel] ("sms"/"email"), or null when it has none. */
private fun Profile.findSubscription(channel: CommunicationChannel): Subscription? =
    subscriptions.firstOrNull { it.channel == channel.toString() && it.context == SubscriptionContext.MARKETING.value }

/** A rewards member holds an active loyalty subscription. */
private fun Profile?.isRewardsMember(): Boolean =
    this?.subscriptions?.any { it.context == SubscriptionContext.LOYALTY.value && it.isActive() } == true

// What the profile's country allows, from its consent rules: SMS starts opted in where the country
// subscribes SMS, and the loyalty subscription is offered where loyalty consent is not dropped.
private fun AppCountry.isSmsOptedIn(): Boolean = smsConsent == ConsentAction.SUBSCRIBE

private fun AppCountry.isLoyaltySubscriptionEnabled(): Boolean = loyaltyConsent != ConsentAction.UNSUBSCRIBE

/**
 * Same test as isLoyaltySubscriptionEnabled, so isLoyaltyEnabled matches subscriptionEnabled for
 * any country.
 */
private fun AppCountry.isLoyaltyEnabled(): Boolean = loyaltyConsent != ConsentAction.UNSUBSCRIBE

/** [value] from [inputFormat] to [outputFormat]; a value that does not parse is kept as it is. */
private fun reformatDate(value: String, inputFormat: String, outputFormat: String): String =
    value.parseDate(inputFormat)?.let { DateFormatting.formatDate(it, outputFormat) } ?: value
