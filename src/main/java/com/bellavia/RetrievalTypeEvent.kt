package com.bellavia

/**
 * Event named "retrievalType" carrying the chosen retrieval type.
 */
class RetrievalTypeEvent(
    val value: RetrievalType,
) : BaseEvent("retrievalType")
