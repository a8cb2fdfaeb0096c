package com.evdedex.infra.analytics

import com.evdedex.infra.Infra
import com.evdedex.infra.analytics.events.LPAnalyticsConsumerActions
import com.evdedex.infra.analytics.events.LPAnalyticsFacade

/** The SDK's analytics trackers, all logging to the analytics service of [Infra]. */
object LPAnalytics {
    object EvdeDex : LPAnalyticsFacade(Infra.instance.analyticsService)

    object ConsumerAction : LPAnalyticsConsumerActions(Infra.instance.analyticsService)
}
