/*
 * Immutable value holding a view URL, start, duration and replay flag.
 */
package com.bellavia

data class TrackedView(
    val viewUrl: String,
    val startMs: Long,
    val durationNs: Long,
    val hasReplay: Boolean
)
