package com.bellavia

/** Where a feature flag's value comes from: the Harness flag client or Adobe (FeatureFlagRouter). */
enum class FeatureSource {
    HARNESS,
    ADOBE,
}
