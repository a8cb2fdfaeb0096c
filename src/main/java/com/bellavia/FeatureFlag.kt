package com.bellavia

/**
 * A feature of the app as FeatureFlagManager sees it: enabled when every one of its enablement
 * rules holds.
 */
enum class FeatureFlag(val enablement: List<Enablement>, val source: FeatureSource = FeatureSource.HARNESS) {
    CONSOLIDATED_REWARDS(listOf(Enablement.KeyEnablement("consolidated_rewards"))),
    ADOBE_LOGGING(listOf(Enablement.NamedEnablement(LoggingFeature.ADOBE_LOGGING)));

    /** The flag's key at its source: the key its enablement names, else the constant's name. */
    val key: String
        get() = enablement.filterIsInstance<Enablement.KeyEnablement>().firstOrNull()?.key ?: name
}
