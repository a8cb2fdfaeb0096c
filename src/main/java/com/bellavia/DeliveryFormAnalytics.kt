package com.bellavia

/** The delivery address form's analytics events: the screen view posted each time it resumes. */
object DeliveryFormAnalytics {
    val SCREEN_VIEW = AnalyticsEvent4("DeliveryFormScreenView", listOf(AnalyticsProvider.ADOBE))
}
