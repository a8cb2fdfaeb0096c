package com.bellavia

/**
 * The meal builder was shown: [meal] is the meal as first built (its name, restaurant, variation
 * and selections). Sent to Adobe only, as CartUpdatedEvent.
 */
class MealViewedEvent(val meal: CustomizedOrderDetails) : AnalyticsEvent4("MealViewed", listOf(AnalyticsProvider.ADOBE))
