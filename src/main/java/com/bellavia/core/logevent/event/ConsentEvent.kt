/*
 * Records consent per feature; Declined and Granted both use the feature name as id, so only the
 * subtype tells them apart.
 */
package com.bellavia.core.logevent.event

import com.bellavia.core.logevent.LogEventIdType

sealed class ConsentEvent(override val id: String) : LogEventIdType {
    data class Declined(val feature: String) : ConsentEvent(feature)
    data class Granted(val feature: String) : ConsentEvent(feature)
}
