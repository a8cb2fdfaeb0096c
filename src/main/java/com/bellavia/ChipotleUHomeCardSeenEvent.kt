/*
 * Analytics event for a home card, sent under a fixed event name to two providers and carrying the
 * card's position, text, link, tracking and offer fields. Equality, hashing and the string form
 * are written by hand over all twelve constructor fields, so adding a field means updating all
 * three.
 */
package com.bellavia

import com.bellavia.domain.analytics.model.HomeCardOfferData

class ChipotleUHomeCardSeenEvent(
    val position: Int,
    val offerCategory: String?,
    val title: String,
    val linkName: String?,
    val type: String?,
    val trackingToken: String?,
    val homeCardOfferData: HomeCardOfferData?,
    val linkSection: String?,
    val ctaName: String?,
    val ajoOfferName: String?,
    val layerType: String?,
    val adobeDataMap: Map<String, Any>?,
) : AnalyticsEvent4(
    name = "rewards:chipotle-u:hub",
    providers = listOf(AnalyticsProvider.FULL_STORY, AnalyticsProvider.ADOBE),
) {
    /**
     * Nullable fields compare with ==, so two nulls count as equal; homeCardOfferData and the data
     * map use their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChipotleUHomeCardSeenEvent) return false
        if (position != other.position) return false
        if (offerCategory != other.offerCategory) return false
        if (title != other.title) return false
        if (linkName != other.linkName) return false
        if (type != other.type) return false
        if (trackingToken != other.trackingToken) return false
        if (homeCardOfferData != other.homeCardOfferData) return false
        if (linkSection != other.linkSection) return false
        if (ctaName != other.ctaName) return false
        if (ajoOfferName != other.ajoOfferName) return false
        if (layerType != other.layerType) return false
        return adobeDataMap == other.adobeDataMap
    }

    override fun hashCode(): Int {
        // Starts from position and folds in each field in declaration order with multiplier 31, a
        // null adding 0. For example, position 1 with every nullable field null gives 31^11 + 31^9
        // * title.hashCode(), wrapping on Int overflow.
        var result = position
        result = 31 * result + (offerCategory?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (linkName?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (trackingToken?.hashCode() ?: 0)
        result = 31 * result + (homeCardOfferData?.hashCode() ?: 0)
        result = 31 * result + (linkSection?.hashCode() ?: 0)
        result = 31 * result + (ctaName?.hashCode() ?: 0)
        result = 31 * result + (ajoOfferName?.hashCode() ?: 0)
        result = 31 * result + (layerType?.hashCode() ?: 0)
        result = 31 * result + (adobeDataMap?.hashCode() ?: 0)
        return result
    }

    /**
     * The label here drops the Event suffix of the class name.
     */
    override fun toString(): String = "ChipotleUHomeCardSeen(position=$position, offerCategory=$offerCategory, title=$title, linkName=$linkName, type=$type, trackingToken=$trackingToken, homeCardOfferData=$homeCardOfferData, linkSection=$linkSection, ctaName=$ctaName, ajoOfferName=$ajoOfferName, layerType=$layerType, adobeDataMap=$adobeDataMap)"
}
