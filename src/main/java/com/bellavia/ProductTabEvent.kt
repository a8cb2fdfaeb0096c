package com.bellavia

/** The user picked the menu's product tab named [tabName]; Adobe reports it as a commerce action. */
class ProductTabEvent(val tabName: String) : AnalyticsEvent4("ProductTab", listOf(AnalyticsProvider.ADOBE))
