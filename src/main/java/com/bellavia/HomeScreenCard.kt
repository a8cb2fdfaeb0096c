/*
 * An analytics event for a home screen card. Its description is a title built from the card type
 * and name, and equality and hashing use those two values.
 */
package com.bellavia

class HomeScreenCard(
    val cardType: AnalyticsEventType,
    val name: String,
) : AnalyticsEvent4() {

    /**
     * For example, COMMERCE_ADD_PCE with name "Bowl" gives "homescreen-card: CommerceAddPce -
     * Bowl".
     */
    val title: String = when (cardType) {
        AnalyticsEventType.COMMERCE_ADD_ITEM -> "homescreen-card: CommerceAddItem - $name"
        AnalyticsEventType.COMMERCE_ADD_PCE -> "homescreen-card: CommerceAddPce - $name"
    }

    override fun describe(): String = title

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeScreenCard) return false
        val card = other
        if (this.cardType != card.cardType) return false
        if (this.name != card.name) return false
        return true
    }

    /**
     * Combines cardType and then name with factor 31, matching the fields that equals compares.
     */
    override fun hashCode(): Int {
        val h = this.cardType.hashCode()
        val result = h * 31 + this.name.hashCode()
        return result
    }

    override fun toString(): String = "HomeScreenCard(type=${this.cardType}, name=${this.name})"
}
