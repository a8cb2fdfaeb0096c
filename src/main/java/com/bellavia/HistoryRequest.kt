package com.bellavia

/**
 * What OrderHistoryRepository is asked to add to the current order: the history order's id (its
 * stored order_wrapper row and the order the meals are copied from) and whether this is a reorder
 * (else a favorite).
 */
data class HistoryRequest(
    val userId: String,
    val isReorder: Boolean,
)
