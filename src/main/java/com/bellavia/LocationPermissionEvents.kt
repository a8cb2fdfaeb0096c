package com.bellavia

/**
 * The analytics events sent when the user answers the location permission request (the location
 * view models track them); every tracker gets them.
 */
object LocationPermissionGranted : AnalyticsEvent4(
    name = "LocationPermissionGranted",
    providers = AnalyticsProvider.entries,
)

object LocationPermissionDenied : AnalyticsEvent4(
    name = "LocationPermissionDenied",
    providers = AnalyticsProvider.entries,
)
