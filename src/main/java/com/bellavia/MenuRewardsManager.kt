package com.bellavia

/** Built by ServiceFactory3 case 4 from these dependencies; no holder calls a member of it. */
class MenuRewardsManager(
    val menuLoader: MenuLoader2,
    val analyticsTracker: AnalyticsTracker4,
)
