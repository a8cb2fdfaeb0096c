package com.bellavia

import com.bellavia.domain.analytics.model.InteractionCount
import com.bellavia.domain.analytics.model.Web
import com.bellavia.domain.analytics.model.WebInteraction
import com.bellavia.domain.analytics.model.WebPageDetails

/**
 * The XDM fields of a home card's page view (HomeOffersLoader kind 5, [mode] 0): the card at
 * [position] as the web interaction, counted as one page view of its section.
 */
class OfferAttributesLambda(val info: OfferInfo, val position: Int, val mode: Int) : (XdmEventBuilder) -> Unit {

    override fun invoke(builder: XdmEventBuilder) {
        when (mode) {
            0 -> {
                val count = InteractionCount.ONE
                val interaction = WebInteraction(
                    name = info.title,
                    linkModuleName = "home",
                    linkName = info.title,
                    linkSection = info.section,
                    layerType = "card",
                    linkPosition = positionLabel(position),
                    linkTitle = info.title,
                    linkSubtitle = info.detail,
                    ajoOfferName = info.cardId,
                )
                builder.web = Web(interaction, WebPageDetails(name = "home", pageViews = count, siteSection = info.section))
            }
        }
    }
}
