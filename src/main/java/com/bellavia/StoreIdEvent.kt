package com.bellavia

/**
 * Event named "storeID" carrying the chosen restaurant's id.
 */
class StoreIdEvent(
    val value: String,
) : BaseEvent("storeID")
