package com.bellavia

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * AppModule's lazy single wrapping FirebaseAnalytics and the analytics data source. Nothing
 * resolves it through Koin yet and no caller calls a member of it, so it has its constructor only.
 */
class AnalyticsTracker(
    val firebaseAnalytics: FirebaseAnalytics,
    val analyticsDataSource: AnalyticsDataSource,
)
