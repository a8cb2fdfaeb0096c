/*
 * Analytics event named order:menu for a single provider, carrying the link title.
 */
package com.bellavia

public data class LeaderboardLandingOrderStart(
  public val linkTitle: String
) : AnalyticsEvent4("order:menu", listOf(AnalyticsProvider.ADOBE))
