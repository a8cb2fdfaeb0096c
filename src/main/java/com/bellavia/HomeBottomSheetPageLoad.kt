/*
 * Carries the fields of a bottom-sheet page-load analytics event and hands keyVal to
 * AnalyticsEvent4 with the providers ADOBE and FULL_STORY. The secondary constructor fixes
 * layerType to "bottomsheet", linkName to "(no-CTA)", adobeDataMap to null and offerCategory to
 * "rewards": mask 0x800 gives a null category with the card data kept, and mask 0 keeps both.
 */
package com.bellavia

import com.bellavia.domain.analytics.model.HomeCardOfferData

data class HomeBottomSheetPageLoad(
    @JvmField val keyVal: String,
    @JvmField val title: String,
    @JvmField val trackingToken: String?,
    @JvmField val linkPosition: String,
    @JvmField val linkType: String,
    @JvmField val ajoOfferName: String,
    @JvmField val interactionName: String,
    @JvmField val moduleName: String,
    @JvmField val layerType: String,
    @JvmField val linkSection: String,
    @JvmField val linkName: String,
    @JvmField val offerCategory: String?,
    @JvmField val homeCardOfferData: HomeCardOfferData?,
    @JvmField val adobeDataMap: Map<*, *>?
) : AnalyticsEvent4(keyVal, listOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY)) {

    // Bits 0x800 and 0x1000 of the mask clear offerCategory and homeCardOfferData
    constructor(
        keyVal: String,
        title: String,
        trackingToken: String?,
        linkPosition: String,
        linkType: String,
        ajoOfferName: String,
        interactionName: String,
        moduleName: String,
        linkSection: String,
        homeCardOfferData: HomeCardOfferData?,
        mask: Int
    ) : this(
        keyVal,
        title,
        trackingToken,
        linkPosition,
        linkType,
        ajoOfferName,
        interactionName,
        moduleName,
        "bottomsheet",
        linkSection,
        "(no-CTA)",
        if ((mask and 0x800) != 0) null else "rewards",
        if ((mask and 0x1000) != 0) null else homeCardOfferData,
        null
    )
}
