/*
 * Analytics event for a home card click, named by keyVal and sent to the Adobe and FullStory
 * providers. equals, hashCode and toString all use the same twelve properties, giving the class
 * data-class value semantics, so two events built from equal arguments compare equal and hash
 * alike.
 */
package com.bellavia

class UHomeCardClickedEvent constructor(
    val keyVal: String,
    val title: String,
    val linkName: String?,
    val ctaName: String?,
    val moduleName: String?,
    val layerType: String?,
    val linkType: String,
    val ajoOfferName: String?,
    val linkSection: String,
    val linkPosition: String?,
    val trackingToken: String?,
    val adobeDataMap: Map<String, Any?>?,
) : AnalyticsEvent4(
    name = keyVal,
    providers = setOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY)
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UHomeCardClickedEvent) return false

        // Every property takes part, and adobeDataMap is compared by map contents rather than
        // identity.
        return keyVal == other.keyVal &&
                title == other.title &&
                linkName == other.linkName &&
                ctaName == other.ctaName &&
                moduleName == other.moduleName &&
                layerType == other.layerType &&
                linkType == other.linkType &&
                ajoOfferName == other.ajoOfferName &&
                linkSection == other.linkSection &&
                linkPosition == other.linkPosition &&
                trackingToken == other.trackingToken &&
                adobeDataMap == other.adobeDataMap
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next property's hash, with a null property
        // adding 0. For example, keyVal "a" (97) and title "b" (98) give 31 * 97 + 98 = 3105 after
        // two steps. Overflow wraps silently, which is harmless for hashing.
        var result = keyVal.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (linkName?.hashCode() ?: 0)
        result = 31 * result + (ctaName?.hashCode() ?: 0)
        result = 31 * result + (moduleName?.hashCode() ?: 0)
        result = 31 * result + (layerType?.hashCode() ?: 0)
        result = 31 * result + linkType.hashCode()
        result = 31 * result + (ajoOfferName?.hashCode() ?: 0)
        result = 31 * result + linkSection.hashCode()
        result = 31 * result + (linkPosition?.hashCode() ?: 0)
        result = 31 * result + (trackingToken?.hashCode() ?: 0)
        result = 31 * result + (adobeDataMap?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints every property in declaration order; absent nullable values appear as null.
        return "ChipotleUHomeCardClicked(keyVal=$keyVal, title=$title, linkName=$linkName, ctaName=$ctaName, moduleName=$moduleName, layerType=$layerType, linkType=$linkType, ajoOfferName=$ajoOfferName, linkSection=$linkSection, linkPosition=$linkPosition, trackingToken=$trackingToken, adobeDataMap=$adobeDataMap)"
    }
}
