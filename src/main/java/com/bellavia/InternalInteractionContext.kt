package com.bellavia

import com.datadog.android.rum.RumActionType

/** Metadata captured when an interaction begins. */
data class InternalInteractionContext(
    val viewId: String,
    val actionType: RumActionType,
    val eventCreatedAtNanos: Long,
)
