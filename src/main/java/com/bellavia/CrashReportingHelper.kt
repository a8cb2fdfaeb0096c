package com.bellavia

/** Built by ServiceFactory3 case 27 from these dependencies; no holder calls a member of it. */
class CrashReportingHelper(
    val featureFlagManager: FeatureFlagManager,
    val locationRepository: LocationRepository2,
)
