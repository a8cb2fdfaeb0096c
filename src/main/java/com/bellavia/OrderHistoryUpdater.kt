package com.bellavia

/**
 * Updates the order history from the profile (FactoryDispatcher index 18); no caller calls a member of it.
 */
class OrderHistoryUpdater(
    val pSource: PSource,
    val profileLoader: ProfileLoader,
    val analyticsTracker: AnalyticsTracker3,
)
