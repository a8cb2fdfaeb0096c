/*
 * Holds a session id, a numeric timestamp and extra string key-value pairs.
 */
package com.bellavia

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String>
)
