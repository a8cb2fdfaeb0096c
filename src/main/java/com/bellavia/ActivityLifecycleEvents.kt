package com.bellavia

/**
 * The analytics events that BaseActivity sends when a screen's activity pauses and resumes; every
 * tracker gets them.
 */
object PauseEvent : AnalyticsEvent4(
    name = "Pause",
    providers = AnalyticsProvider.entries,
)

object ResumeEvent : AnalyticsEvent4(
    name = "Resume",
    providers = AnalyticsProvider.entries,
)
