// Stand-in for the API-guard SDK's feature flags (no registry serves the SDK; its start is flattened
// into com.bellavia). Performance metrics are off: the stand-in has no endpoint to report them to.
package com.talradex

sealed class FeatureFlag(@Volatile var enabled: Boolean) {
    fun isEnabled(): Boolean = enabled

    object PerformanceMetricsFlag : FeatureFlag(false)
}
