package com.bellavia

/** The user chose to add another menu item to the bag (an "addAnotherMenuItem" commerce action). Sent to Adobe only. */
object AddAnotherItemEvent : AnalyticsEvent4("AddAnotherItem", listOf(AnalyticsProvider.ADOBE))
