// Stand-in for the messaging SDK's welcome-message store reader (com.evdedex.messaging.wm.core; no
// registry here serves the SDK, and the tree holds parts of it without this interface): reads
// values through the store's content provider; a missing value gives the default.
package com.evdedex.messaging.wm.core

interface ValueReader {
    fun getAllValues(): MutableMap<String, *>

    fun <T : Any?> readValue(key: String, defValue: T): T

    fun containsValue(key: String): Boolean
}
