package com.bellavia

/**
 * A feature of the app as FeatureFlagManager sees it: enabled when every one of its enablement
 * rules holds.
 */
enum class FeatureFlag(val enablement: List<Enablement>) {
    CONSOLIDATED_REWARDS(listOf(Enablement.KeyEnablement("consolidated_rewards"))),
    ADOBE_LOGGING(listOf(Enablement.NamedEnablement(LoggingFeature.ADOBE_LOGGING)));
}
