/*
 * Immutable data holder whose equals, hashCode and copy cover all seven properties, while toString
 * is written out by hand.
 */
package com.bellavia

/** Provides various metadata which describes a usage session. */
data class SessionInfo2(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val eventTimestampUs: Long,
    val dataCollectionStatus: DataCollectionStatus,
    val firebaseInstallationId: String,
    val firebaseAuthenticationToken: String
) {
    /**
     * The output begins with the label SessionInfo and lists every property in declaration order.
     */
    override fun toString(): String =
        "SessionInfo(" +
                "sessionId=$sessionId, " +
                "firstSessionId=$firstSessionId, " +
                "sessionIndex=$sessionIndex, " +
                "eventTimestampUs=$eventTimestampUs, " +
                "dataCollectionStatus=$dataCollectionStatus, " +
                "firebaseInstallationId=$firebaseInstallationId, " +
                "firebaseAuthenticationToken=$firebaseAuthenticationToken)"
}
