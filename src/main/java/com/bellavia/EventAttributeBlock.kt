package com.bellavia

/**
 * An analytics event's XDM attributes, by kind, for AttributeMapper.build (written from
 * HomeOfferSheetTracker's call): kind 9 puts a home offer's bottom-sheet page load's interaction
 * details on the builder.
 */
class EventAttributeBlock(
    private val event: AnalyticsEvent4,
    private val kind: Int,
) : (XdmEventBuilder) -> Unit {

    override fun invoke(builder: XdmEventBuilder) {
        when (kind) {
            9 -> {
                val pageLoad = event as HomeBottomSheetPageLoad
                builder.title = pageLoad.title
                builder.linkText = pageLoad.trackingToken
                builder.linkPosition = pageLoad.linkPosition
                builder.linkType = pageLoad.linkType
                builder.ajoOfferName = pageLoad.ajoOfferName
                builder.pageName = pageLoad.interactionName
                builder.moduleName = pageLoad.moduleName
                builder.layerType = pageLoad.layerType
                builder.linkSection = pageLoad.linkSection
                builder.linkName = pageLoad.linkName
                builder.category = pageLoad.offerCategory
            }
        }
    }
}
