package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExtra

/**
 * The rewards extras page was viewed; [extra] is the extra the user came from (a "see all extras"
 * tap), or null when the page was opened directly. Sent to Adobe and FullStory.
 */
class RewardsExtrasViewEvent(val extra: RewardsExtra?) :
    AnalyticsEvent4("RewardsExtrasView", listOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY))
