/*
 * Wraps an order event and the user's logged-in flag as an analytics event named
 * OrderConfirmationAirship, sent only to the Airship provider, with value equality over both
 * fields.
 */
package com.bellavia

import com.bellavia.domain.analytics.model.AirshipOrderEvent

class AirshipOrderConfirmation(
    @JvmField val event: AirshipOrderEvent,
    @JvmField val isLoggedIn: Boolean
) : AnalyticsEvent4(
    "OrderConfirmationAirship",
    listOf(AnalyticsProvider.AIRSHIP)
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AirshipOrderConfirmation) {
            return false
        }
        val that = other
        if (this.event != that.event) {
            return false
        }
        return this.isLoggedIn == that.isLoggedIn
    }

    override fun hashCode(): Int {
        var result = event.hashCode()
        // Folds the two field hashes with the multiplier 31, using the same fields as equals so
        // equal instances hash alike.
        result = result * 31 + isLoggedIn.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderConfirmationAirship(orderMenuInfo=" + event + ", isLoggedIn=" + isLoggedIn + ")"
    }
}
