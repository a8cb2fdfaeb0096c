package com.bellavia

/** Built by ServiceFactory3 case 2 from these dependencies; no holder calls a member of it. */
class PagedFavoritesPreviewDataSourceFactory(
    val analyticsTracker: AnalyticsTracker2,
)
