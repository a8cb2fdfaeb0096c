/*
 * Analytics event named "FeaturedMenuItem" that is sent to a single listed provider. Its only
 * payload is linkPosition, which alone decides equality, hashing and the toString text.
 */
package com.bellavia

class FeaturedMenuItemEvent(val linkPosition: String) : AnalyticsEvent4("FeaturedMenuItem", listOf(AnalyticsProvider.ADOBE)) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeaturedMenuItemEvent) return false
        return linkPosition == other.linkPosition
    }

    override fun hashCode(): Int {
        return linkPosition.hashCode()
    }

    override fun toString(): String {
        return StringUtils.concat("FeaturedMenuItem(linkPosition=", linkPosition, ")")
    }
}
