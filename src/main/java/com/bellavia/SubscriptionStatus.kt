package com.bellavia

/**
 * The status of a profile's subscription as the server writes it ([value]); the legacy
 * generation's ordering.model.user.SubscriptionStatus holds the same strings.
 */
enum class SubscriptionStatus(val value: String) {
    SUBSCRIBED("Subscribed"),
    SUBSCRIBE_PENDING("SubscribePending"),
    UNDELIVERABLE("Undeliverable"),
    ERROR("Error"),
}
