/*
 * Tracks feature toggles; Enabled and Disabled share the feature name as id, so equal ids need the
 * subtype to distinguish them.
 */
package com.bellavia.core.logevent.event

import com.bellavia.core.logevent.LogEventIdType

sealed class FeatureEvent(override val id: String) : LogEventIdType {
    data class Disabled(val feature: String) : FeatureEvent(feature)
    data class Enabled(val feature: String) : FeatureEvent(feature)
}
