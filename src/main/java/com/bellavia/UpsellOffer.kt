/*
 * Analytics event named "UpsellDisplayProposition" whose provider list holds only the Adobe
 * provider. It carries an optional ItemDetailEntry offer.
 */
package com.bellavia

internal class UpsellOffer(val offer: ItemDetailEntry?) : AnalyticsEvent4(
    name = "UpsellDisplayProposition",
    providers = listOf(AnalyticsProvider.ADOBE)
) {
    /**
     * Two events are equal when their offers are equal, including both null; a null offer hashes
     * to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpsellOffer) return false
        if (offer != other.offer) return false
        return true
    }

    override fun hashCode(): Int = offer?.hashCode() ?: 0

    override fun toString(): String = "UpsellOffer(offer=$offer)"
}
