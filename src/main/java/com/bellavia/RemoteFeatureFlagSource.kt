package com.bellavia

import kotlinx.coroutines.flow.StateFlow

/**
 * The remote flags as a map from flag name to its value.
 */
interface RemoteFeatureFlagSource {
    val flags: StateFlow<Map<String, Any>>
}
