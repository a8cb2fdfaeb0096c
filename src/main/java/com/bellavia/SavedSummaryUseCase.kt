package com.bellavia

/** Built by ServiceFactory3 case 1 from these dependencies; no holder calls a member of it. */
class SavedSummaryUseCase(
    val analyticsTracker: AnalyticsTracker2,
)
