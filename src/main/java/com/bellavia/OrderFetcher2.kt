package com.bellavia

/** Built by ServiceFactory3 case 9 from these dependencies; no holder calls a member of it. */
class OrderFetcher2(
    val analyticsTracker: AnalyticsTracker,
)
