package com.bellavia

import com.bellavia.CacheEntry2
import java.util.UUID

// DESCRIPTION: Response wrapper for remote content items.
data class RemoteContentResponse(
    val items: ArrayList<CacheEntry2>,
) {
    /**
     * Each construction draws a fresh random UUID and discards it.
     */
    init {
        // The generated id is not stored.
        UUID.randomUUID().toString()
    }
}
