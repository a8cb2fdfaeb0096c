package com.bellavia

/** Metadata captured when an interaction begins. */
data class InternalInteractionContext(
    val viewId: String,
    val actionType: ActionType,
    val eventCreatedAtNanos: Long,
)
