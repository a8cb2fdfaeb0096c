package com.bellavia

/** The user opened the bag's edits (a "cartEdits" commerce action). Sent to Adobe only. */
object CartEditsEvent : AnalyticsEvent4("CartEdits", listOf(AnalyticsProvider.ADOBE))
