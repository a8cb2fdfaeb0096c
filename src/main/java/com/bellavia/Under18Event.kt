package com.bellavia

/**
 * Event named "under18" carrying the under-18 answer, which may be null.
 */
class Under18Event(
    val value: Boolean?,
) : BaseEvent("under18")
