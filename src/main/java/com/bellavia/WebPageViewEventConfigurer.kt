/*
 * Fills an AnalyticsEventBuilder for a rewards page view: it names and enables the event, then
 * sets web to a WebInteraction with fixed hub texts plus the page section, and to WebPageDetails
 * with the page name, the builder's locale and its configured region.
 */
package com.bellavia

import com.bellavia.domain.analytics.model.InteractionCount
import com.bellavia.domain.analytics.model.Web
import com.bellavia.domain.analytics.model.WebInteraction
import com.bellavia.domain.analytics.model.WebPageDetails

/**
 * Configures a page view analytics event for the rewards hub page.
 */
class WebPageViewEventConfigurer(
    private val pageContext: PageContext,
    private val variant: Int,
) : Function1<AnalyticsEventBuilder, Unit> {

    override fun invoke(builder: AnalyticsEventBuilder) {
        builder.apply {
            eventName = "web.webpagedetails.pageViews"
            isEnabled = true

            // One count serves as both the interaction's link clicks and the details' page views.
            val pageViews = InteractionCount.ONE
            val section = pageContext.section

            val interaction =
                WebInteraction(
                    name = "Northwind U Hub",
                    type = "other",
                    linkClicks = pageViews,
                    linkName = "Northwind U Hub",
                    linkSection = section,
                    linkCategory = "rewards",
                )

            // A null or non-String page name makes this cast throw, leaving eventName and
            // isEnabled set but web not set.
            val details =
                WebPageDetails(
                    name = pageContext.name as String,
                    language = builder.locale(),
                    pageViews = pageViews,
                    siteRegion = builder.config.current().region,
                    siteSection = "rewards",
                )

            web = Web(interaction, details)
        }
    }
}
