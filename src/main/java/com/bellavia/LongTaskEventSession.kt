/*
 * Session details for a RUM long-task event: an id, a type and an optional replay flag.
 */
package com.bellavia

import com.datadog.android.rum.model.LongTaskEvent.LongTaskEventSessionType

data class LongTaskEventSession(
    val id: String,
    val type: LongTaskEventSessionType,
    val hasReplay: Boolean?,
)
