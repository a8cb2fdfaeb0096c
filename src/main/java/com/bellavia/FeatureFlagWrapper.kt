package com.bellavia

/**
 * @property featureFlag the wrapped [LoggingFeature]
 */
data class FeatureFlagWrapper(
    val featureFlag: LoggingFeature
) : ProtoMarker {
    /**
     * Replaces the generated data-class text, which would name FeatureFlagWrapper.
     */
    override fun toString(): String = "FeatureFlag(featureFlag=$featureFlag)"
}
