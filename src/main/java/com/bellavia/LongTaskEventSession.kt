package com.bellavia

import com.datadog.android.rum.model.LongTaskEvent.LongTaskEventSessionType as SourceType2

/**
 * Because hasReplay is nullable, null and false count as different sessions.
 */
data class LongTaskEventSession(
    val id: String,
    val type: SourceType2,
    val hasReplay: Boolean?,
)
