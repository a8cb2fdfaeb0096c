package com.bellavia

/**
 * One named Boolean feature flag read from JSON.
 */
data class FeatureFlagsItem(
    @JsonName("name") val name: String,
    @JsonName("value") val value: Boolean
)
