package com.bellavia

/**
 * The request of EpopDisplayUseCase: the restaurant whose messages are asked for, and whether to
 * ask again although messages were shown already.
 */
data class ItemAvailabilityRequest(
    val id: Int,
    val forceRefresh: Boolean,
)
