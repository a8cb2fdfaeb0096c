/*
 * Holds the mutable record of one session. The id, start reason and start time are fixed at
 * construction. It also keeps the current and previous TrackedView, insertion-ordered maps of
 * pending and completed views and free-form attributes, and an atomic counter starting at zero.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.bellavia

import com.datadog.android.rum.internal.domain.scope.RumSessionScope.StartReason as SessionStartReason
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

class AppSession(
    val sessionId: String,
    val startReason: SessionStartReason,
    val startTimeMs: Long,
) {
    var currentSpan: TrackedView? = null

    var previousSpan: TrackedView? = null

    val pendingSpans = LinkedHashMap<String, TrackedView>()

    val completedSpans = LinkedHashMap<String, TrackedView>()

    val attributes = LinkedHashMap<String, Any>()

    val spanCounter = AtomicInteger(0)
}
