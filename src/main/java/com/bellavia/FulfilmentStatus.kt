package com.bellavia

/** The fulfilment's processing state that pollFulfilment checks: done yet, and whether it failed. */
data class FulfilmentStatus(
    val isComplete: Boolean,
    val hasError: Boolean,
)
