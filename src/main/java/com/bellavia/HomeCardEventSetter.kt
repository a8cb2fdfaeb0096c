/*
 * Fills an analytics event builder from a home card's data, so an instance can be passed wherever
 * a function that configures the builder is expected. Mode 0 produces a page-view event, and any
 * other mode produces a card interaction that leaves the event type as it was. Both paths copy the
 * card's non-null offer properties into the builder's attributes. They then build a WebInteraction
 * from the card's text fields and formatted position, pair it with page details taken from the
 * builder's URL and current section, and store that pair as the builder's web payload.
 */
package com.bellavia

import com.bellavia.domain.analytics.model.HomeCardOfferData
import com.bellavia.domain.analytics.model.InteractionCount
import com.bellavia.domain.analytics.model.Web
import com.bellavia.domain.analytics.model.WebInteraction
import com.bellavia.domain.analytics.model.WebPageDetails

class HomeCardEventSetter(val offerInfo: HomeCardData, val cardPosition: Int, val mode: Int) :
    Function1<AnalyticsEventBuilder, Unit> {
    override fun invoke(builder: AnalyticsEventBuilder) {
        when (mode) {
            0 -> {
                val data = this.offerInfo
                // Offer data is optional: when it is absent the attributes map stays untouched and
                // only the web payload is set.
                val offerData = data.offerData as HomeCardOfferData?
                if (offerData != null) {
                    val map = ObjectPropertyUtils.toNonNullPropertyMap(offerData)
                    builder.attributes.putAll(map)
                }
                // Only mode 0 sets an event type and marks the event as a page view.
                builder.eventType = "web.webpagedetails.pageViews"
                builder.isPageView = true
                val count = InteractionCount.ONE
                val title = data.title as String?
                val subtitle = data.subtitle as String?
                val name = data.name as String?
                val campaign = data.campaign as String?
                val position = PositionFormatter.format(this.cardPosition)
                val placement = data.placement as String?
                val category = data.category as String?
                val interaction = WebInteraction(
                    name, null, count, null, title, subtitle, null, null, "card", position, placement,
                    null, category, null, null, count, campaign,
                )
                val pageUrl = builder.pageUrl()
                val section = builder.environment.current().section
                // In this branch the fourth details argument is InteractionCount.ONE and the
                // interaction's second argument is null; the other branch passes null and "other"
                // in those places.
                val details = WebPageDetails("rewards:brandco-u:hub", pageUrl, null, count, section, "rewards")
                builder.web = Web(interaction, details)
            }
            else -> {
                val data = this.offerInfo
                val offerData = data.offerData as HomeCardOfferData?
                if (offerData != null) {
                    val map = ObjectPropertyUtils.toNonNullPropertyMap(offerData)
                    builder.attributes.putAll(map)
                }
                val count = InteractionCount.ONE
                val title = data.title as String?
                val subtitle = data.subtitle as String?
                val name = data.name as String?
                val campaign = data.campaign as String?
                val position = PositionFormatter.format(this.cardPosition)
                val placement = data.placement as String?
                val category = data.category as String?
                val interaction = WebInteraction(
                    name, "other", count, null, title, subtitle, null, null, "card", position, placement,
                    null, category, null, null, count, campaign,
                )
                val pageUrl = builder.pageUrl()
                val section = builder.environment.current().section
                val details = WebPageDetails("rewards:brandco-u:hub", pageUrl, null, null, section, "rewards")
                builder.web = Web(interaction, details)
            }
        }
    }
}
