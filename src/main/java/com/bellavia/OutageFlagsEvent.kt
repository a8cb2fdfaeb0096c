/*
 * Debug-only analytics event named OutageFlags that carries an online ordering status response.
 * Equality, hashing and the string form depend solely on that response, so events with equal
 * responses compare equal.
 */
package com.bellavia

import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse

class OutageFlagsEvent(
    val onlineOrderingStatus: OnlineOrderingStatusResponse,
) : AnalyticsEvent4(
        "OutageFlags",
        listOf(AnalyticsProvider.DEBUG),
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutageFlagsEvent) return false
        if (this.onlineOrderingStatus != other.onlineOrderingStatus) return false
        return true
    }

    override fun hashCode(): Int = this.onlineOrderingStatus.hashCode()

    override fun toString(): String = "OutageFlags(onlineOrderingStatus=" + this.onlineOrderingStatus + ")"
}
