/*
 * Single-field data class holding a session id, so two instances are equal exactly when their
 * sessionId strings are equal.
 */
package com.bellavia

data class SessionDetails(
    val sessionId: String,
)
