package com.bellavia

/**
 * What a subscription's consent covers, as the server writes it in the subscription's context
 * ([value]); the legacy generation's ordering.model.user.SubscriptionContext holds the same strings.
 */
enum class ConsentCategory(val value: String) {
    MARKETING("marketing"),
    LOYALTY("loyalty"),
}
