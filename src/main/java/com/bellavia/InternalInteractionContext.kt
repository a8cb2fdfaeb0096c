package com.bellavia

import com.datadog.android.rum.RumActionType as ActionType

/** Metadata captured when an interaction begins. */
data class InternalInteractionContext(
    val viewId: String,
    val actionType: ActionType,
    val eventCreatedAtNanos: Long,
)
