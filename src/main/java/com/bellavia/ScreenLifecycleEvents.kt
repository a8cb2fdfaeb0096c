package com.bellavia

/** A screen came into view. The Adobe tracker takes it and reports nothing (screens are reported by their stack). */
object ScreenEnteredEvent : AnalyticsEvent4("ScreenEntered", listOf(AnalyticsProvider.ADOBE))

/** A screen left the view. The Adobe tracker takes it and reports nothing. */
object ScreenExitedEvent : AnalyticsEvent4("ScreenExited", listOf(AnalyticsProvider.ADOBE))
