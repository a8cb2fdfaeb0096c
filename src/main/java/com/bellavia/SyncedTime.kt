/*
 * Timestamp with an optional time since the last sync; toString labels it KronosTime.
 */
package com.bellavia

public data class SyncedTime(
    val posixTimeMs: Long,
    val timeSinceLastNtpSyncMs: Long?,
) {
    override fun toString(): String =
        "KronosTime(posixTimeMs=$posixTimeMs, timeSinceLastNtpSyncMs=$timeSinceLastNtpSyncMs)"
}
