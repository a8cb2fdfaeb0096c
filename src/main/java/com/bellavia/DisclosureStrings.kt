package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * A country's legal disclosures: on creating an account, on signing in, and on the subscription
 * choices (all subscriptions, email, rewards, and the compact rewards one).
 */
data class DisclosureStrings(
    val createAccount: StringResourceHolder,
    val signIn: StringResourceHolder,
    val subscriptions: StringResourceHolder,
    val emailSubscriptions: StringResourceHolder,
    val rewardSubscriptions: StringResourceHolder,
    val rewardSubscriptionsCompact: StringResourceHolder,
)
