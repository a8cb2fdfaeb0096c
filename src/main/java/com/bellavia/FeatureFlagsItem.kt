package com.bellavia

import com.google.gson.annotations.SerializedName as JsonName

/**
 * One named Boolean feature flag read from JSON.
 */
data class FeatureFlagsItem(
    @JsonName("name") val name: String,
    @JsonName("value") val value: Boolean
)
